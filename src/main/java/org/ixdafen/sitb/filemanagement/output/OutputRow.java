/*
 * Holds one task's data for a user's work directory: its directory, ID, input files and output
 * file, filled in through setters. The input list starts empty and grows one file at a time
 * through addInputFile.
 */
package org.ixdafen.sitb.filemanagement.output;

import java.io.File;
import java.util.ArrayList;

/**
 * One task of a user's work directory: its directory, its ID, its input and its output files.
 */
public class OutputRow {

    private final OutputSelector selector;
    private File taskDirectory;
    private String taskID;
    private ArrayList<File> inputFiles;
    private File outputFile;

    public OutputRow(OutputSelector selector) {
        this.selector = selector;
        // The list is created here, so addInputFile and getInputFiles work before any file is
        // added.
        this.inputFiles = new ArrayList<>();
    }

    public File getTaskDirectory() {
        return taskDirectory;
    }

    public void setTaskDirectory(File taskDirectory) {
        this.taskDirectory = taskDirectory;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    /**
     * Returns the row's own list, not a copy, so changes made by a caller show up in this row.
     */
    public ArrayList<File> getInputFiles() {
        return inputFiles;
    }

    public void addInputFile(File inputFile) {
        inputFiles.add(inputFile);
    }

    public File getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }
}
