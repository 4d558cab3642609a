import org.ixdafen.sitb.filemanagement.output.OutputRow;
import org.ixdafen.sitb.filemanagement.output.OutputSelector;

/** Lists the tasks of the user named in args[0]: run it from the folder that holds WORK_DIR_<user>. */
public class ListOutputs {
    public static void main(String[] args) {
        // args[0] must be given, or the call throws ArrayIndexOutOfBoundsException.
        OutputSelector selector = new OutputSelector(args[0]);
        // Scan the directory before reading rows.
        selector.update();
        for (OutputRow row : selector.getRows()) {
            System.out.println(row.getTaskID() + ": " + row.getInputFiles() + " -> " + row.getOutputFile());
        }
        System.out.println("Next task ID: " + selector.getNextAvailableID());
    }
}
