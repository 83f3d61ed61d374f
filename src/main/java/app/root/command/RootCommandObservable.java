/*
 * Wraps a single root shell command as an Observable whose work happens inside subscribeActual, so
 * the command runs again on each subscription, on whatever thread subscribes. The output text, the
 * error text or an exception message is packed into a CommandResult for the observer.
 */
package app.root.command;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

// Runs the command through "su", emits one result and then completes.
public final class RootCommandObservable  extends Observable<CommandResult> {

    public final String command;

    public RootCommandObservable(String command) {
        this.command = command;
    }

    @Override
    protected void subscribeActual(Observer<? super CommandResult> observer) {
        Log.d("RootManager", "subscribeActual: BRUH");
        ProcessBuilder processBuilder = new ProcessBuilder();
        CommandResult commandResult = null;
        // The whole command string goes to su as one argument after -c, so the shell parses it and
        // any quoting must already be inside it.
        processBuilder.command("su", "-c", command);
        try {
            Process process = processBuilder.start();
            try {
                StringBuilder output = new StringBuilder();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line + "\n");
                }
                // Standard output is read to its end before waiting, so the exit value is taken
                // only after that stream has closed.
                int exitVal = process.waitFor();
                if (exitVal != 0) {
                    // On failure the result carries the error stream instead of the output
                    reader = new BufferedReader(
                            new InputStreamReader(process.getErrorStream()));
                    // Clears the stdout text so a failed result holds only stderr; for example,
                    // exit 1 with "foo\n" on stdout and "bar\n" on stderr yields the output
                    // "bar\n".
                    output.delete(0, output.toString().length());
                    while ((line = reader.readLine()) != null) {
                        output.append(line + "\n");
                    }
                    commandResult = new CommandResult(command, output.toString(),
                            exitVal, true);
                } else {
                    Log.d("RootManager", "subscribeActual: " + new CommandResult(command,
                             output.toString(),
                            exitVal, false));
                    commandResult = new CommandResult(command, output.toString(),
                            exitVal, false);
                }
            } finally {
                // Closes the process's streams as well
                process.destroy();
            }
            observer.onNext(commandResult);

        } catch (IOException | InterruptedException e) {
            // Failures to start or read the process, and interruption, become a failed result with
            // exit code -1666 and the exception message as output, so the observer still gets one
            // value before onComplete.
            observer.onNext(new CommandResult(command, e.getLocalizedMessage(), -1666, true));
            e.printStackTrace();
        }
        observer.onComplete();

    }
}
