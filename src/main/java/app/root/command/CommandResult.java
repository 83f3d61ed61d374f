/*
 * Holds the outcome of one command run: the command text, its captured output, the exit code and a
 * failed flag. The fields are public and mutable, so the getters are not the only way to read or
 * change them.
 */
package app.root.command;

public class CommandResult {

    public CommandResult(String command, String output, int exitCode, boolean failed) {
        this.command = command;
        this.output = output;
        this.exitCode = exitCode;
        this.failed = failed;
    }

    public String command;
    public String output;
    public int exitCode;
    public boolean failed;

    public String getCommand() {
        return command;
    }

    public String getOutput() {
        return output;
    }

    public int getExitCode() {
        return exitCode;
    }

    public boolean isFailed() {
        return failed;
    }
}
