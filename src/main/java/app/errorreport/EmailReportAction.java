/*
 * Consumer for a command result that appends device details and the stored error text to the given
 * builder, then sends them through an ACTION_SEND email chooser. The result only feeds the root
 * line, which shows the negation of its failed flag. The builder is appended to and never cleared,
 * so reusing one across calls would repeat earlier text.
 */
package app.errorreport;

import android.content.Intent;
import android.os.Build;

import app.root.command.CommandResult;

public final class EmailReportAction implements io.reactivex.functions.Consumer<CommandResult>{

    public final ErrorSheetFragment errorSheet;

    public final StringBuilder builder;

    public final String errorOutput;

    public EmailReportAction(final ErrorSheetFragment errorSheet,
                             final StringBuilder builder,
                             final String errorOutput){
        this.errorSheet = errorSheet;
        this.builder = builder;
        this.errorOutput = errorOutput;
    }

    @Override
    public final void accept(final CommandResult result){
        final String details = builder
                .append("------Device Details------\n")
                .append("Manufacturer: "+ Build.MANUFACTURER+"\n")
                .append("Model: "+ Build.MODEL+"\n")
                .append("Android API: "+ Build.VERSION.SDK_INT+"\n")
                .append("Root Information: "+ !result.failed +"\n")
                .append("------Device Details------\n\n")
                .append("Error Output: \n"+ errorOutput)
                .toString();

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{
                "developer@mail.example"
        });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Error Report ~ Camera2 API Enabler(F)");
        emailIntent.putExtra(Intent.EXTRA_TEXT   , details);
        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        emailIntent.setType("message/rfc822");

        // Starts the chooser from the context field set in the sheet's constructor, not from the
        // fragment's current activity.
        errorSheet.context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }
}
