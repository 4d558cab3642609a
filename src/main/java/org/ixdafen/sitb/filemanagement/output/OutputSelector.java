/*
 * Scans a per-user working directory and rebuilds a list of OutputRow records, one per task
 * subdirectory. update takes each task's ID from the text after the first underscore in the folder
 * name, and collects matching files from its input_data and output_data subfolders into the row.
 * While scanning, it raises nextAvailableID above the largest numeric ID seen, so callers should
 * call update before reading getRows or getNextAvailableID.
 */
package org.ixdafen.sitb.filemanagement.output;

import java.io.File;
import java.util.ArrayList;

public class OutputSelector {

    /**
     * The directory name is this prefix plus the username, resolved relative to the process
     * working directory.
     */
    private final String DIRPREFIX = "WORK_DIR_";
    private final String INPUT = "input_data";
    private final String OUTPUT = "output_data";
    private final File userDirectory;

    private ArrayList<OutputRow> rows;
    /**
     * Starts at 0 and is never lowered; update only raises it.
     */
    private int nextAvailableID;    //id of next task
    
    
    public OutputSelector(String username) {
        this.userDirectory = new File(DIRPREFIX + username);
        this.rows = new ArrayList<>();
        this.nextAvailableID = 0;
    }

    public ArrayList<OutputRow> getRows() {
        return rows;
    }

    public int getNextAvailableID() {
        return nextAvailableID;
    }
    
    public void update() {
        // Rows are rebuilt on every call, so a list returned earlier by getRows is not changed.
        rows = new ArrayList<>();
        if (userDirectory.exists() && userDirectory.isDirectory()) {
            for (File taskDir : userDirectory.listFiles()) {
                if (!taskDir.isDirectory()) {
                    continue;
                }
                OutputRow row = new OutputRow(this);
                row.setTaskDirectory(taskDir);
                String id;
                // Example: "task_7_old" splits into three parts, so the ID is "7" and
                // nextAvailableID becomes 8 if it was 7 or less; "task" yields "no ID".
                String[] parts = taskDir.getName().split("_");
                if (parts.length < 2) {
                    id = "no ID";
                } else {
                    id = parts[1];
                    try {
                        int idAsInt = Integer.parseInt(id);
                        //set the next free id
                        if (idAsInt >= nextAvailableID) {
                            nextAvailableID = idAsInt+1;
                        }
                    } catch (NumberFormatException e) {
                        System.out.println("This directory " + taskDir.getName() + " has a false ID! It should be an Integer value!" );
                        
                    }
                    
                }
                row.setTaskID(id);
                // Any other entry, including a plain file, is reported as unrecognized.
                for (File putDir : taskDir.listFiles()) {
                    if (putDir.getName().equals(INPUT)) {
                        for (File inFile: putDir.listFiles()) {
                            if (inFile.getName().endsWith(".fq.gz")) {
                                row.addInputFile(inFile);
                            }
                        }
                    } else if (putDir.getName().equals(OUTPUT)) {
                        for (File outFile : putDir.listFiles()) {
                            // setOutputFile is called for every .fa file, in listFiles order.
                            if (outFile.getName().endsWith(".fa")) {
                                row.setOutputFile(outFile);
                            }
                        }
                    } else {
                        System.out.println("UNRECOGNIZED directory: " + putDir.getName() + " in " + taskDir.getName());
                    }
                }
                rows.add(row);
            }
        } else {
            System.out.println("Wrong filepath.");
        }
    }

}
