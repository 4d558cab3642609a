/*
 * JUnit tests that build a WORK_DIR_junit tree of empty files, run OutputSelector.update and check
 * the rows and the next free task ID. They cover the layout of one task, how IDs are derived, and
 * a work directory that does not exist. After each test the tree is deleted.
 */
package org.ixdafen.sitb.filemanagement.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class OutputSelectorTest {

    /**
     * The path is relative, so the tree is built in the process's working directory, beside any
     * real WORK_DIR folders.
     */
    private final Path work = Path.of("WORK_DIR_junit");

    private File make(String path) throws IOException {
        Path p = work.resolve(path);
        // Creates any missing parent folders; createFile still throws if the file already exists.
        Files.createDirectories(p.getParent());
        return Files.createFile(p).toFile();
    }

    @After
    public void removeWorkDirectory() throws IOException {
        if (Files.exists(work)) {
            // Reverse order visits children before their parents, so every folder is already empty
            // when it is deleted.
            Files.walk(work).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    @Test
    public void listsEachTaskWithItsInputAndOutput() throws IOException {
        File in = make("task_5/input_data/a.fq.gz");
        make("task_5/input_data/b.txt");
        File out = make("task_5/output_data/o.fa");
        // A plain file at the top level must not produce a row.
        make("notes.txt");
        OutputSelector selector = new OutputSelector("junit");
        selector.update();
        assertEquals(1, selector.getRows().size());
        OutputRow row = selector.getRows().get(0);
        assertEquals(work.resolve("task_5").toFile(), row.getTaskDirectory());
        assertEquals("5", row.getTaskID());
        // Only the .fq.gz file is expected as an input; b.txt in the same folder is left out.
        assertEquals(List.of(in), row.getInputFiles());
        assertEquals(out, row.getOutputFile());
    }

    @Test
    public void nextIdIsHighestNumericIdPlusOneSkipsOthersAndNeverGoesDown() throws IOException {
        make("task_0/input_data/a.fq.gz");
        make("task_3/input_data/a.fq.gz");
        make("task_x/input_data/a.fq.gz");
        make("plain/input_data/a.fq.gz");
        OutputSelector selector = new OutputSelector("junit");
        selector.update();
        // IDs 0 and 3 give 3 + 1 = 4, while task_x and plain add nothing to the count.
        assertEquals(4, selector.getNextAvailableID());
        List<String> ids = new ArrayList<>();
        selector.getRows().forEach(row -> ids.add(row.getTaskID()));
        // A folder without the task_ prefix is expected to report the ID "no ID".
        assertTrue(ids.containsAll(List.of("0", "3", "x", "no ID")));
        removeWorkDirectory();
        make("task_1/input_data/a.fq.gz");
        selector.update();
        assertEquals(1, selector.getRows().size());
        // task_1 alone would give 2, but the earlier value of 4 is kept.
        assertEquals(4, selector.getNextAvailableID());
    }

    @Test
    public void missingWorkDirectoryLeavesNoRows() {
        OutputSelector selector = new OutputSelector("nobody_here");
        selector.update();
        assertTrue(selector.getRows().isEmpty());
        // With no rows at all, the next ID starts at 0.
        assertEquals(0, selector.getNextAvailableID());
    }
}
