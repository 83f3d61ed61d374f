/*
 * Sets the camera HAL3 and EIS properties to 0 in the device build.prop through a root shell, and
 * reports progress as strings on an RxJava Observable. On subscription the work runs on the
 * subscribing thread in this order: root probe, system remount, copy of /system/build.prop to
 * build.prop.bak under the app data root, rewrite of that copy, copy back over /system/build.prop,
 * then setprop. logStep and logMessage emit through the shared emitter field and pause after each
 * message, and the first failure ends the run with onError.
 */
package app.camera.enabler;

import android.content.Context;
import android.os.Build;

import app.ban.BanUtils;
import app.root.command.CommandResult;

import com.taldalix.camera2enabler.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

public final class DisableCameraTask extends io.reactivex.Observable<String>
{
	public final Context context;
	
	/**
	 * Assigned at the start of subscribeActual; logStep and logMessage emit through it, so calling
	 * them on a task that was never subscribed hits a null field.
	 */
	public io.reactivex.Observer<? super String> emitter;
	
	/**
	 * Results of the root probe, remount, backup and copy-back commands, kept for reading after a
	 * run; on a fresh task a field stays null if the run stops before its step.
	 */
	public CommandResult rootResult;
	public CommandResult mountResult;
	public CommandResult backupResult;
	public CommandResult copyBackResult;
	
	public DisableCameraTask(final Context context)
	{
		this.context=context;
	}
	
	@Override
	protected void subscribeActual(final io.reactivex.Observer<? super String> emitter)
	{
		final int sdkVersion=Build.VERSION.SDK_INT;
		
		StringBuilder outputBuilder;
		
		Scanner scanner;
		
		this.emitter=emitter;
		
		try
		{
			logMessage(context.getString(R.string.cu_0));
			logMessage(context.getString(R.string.cu_1));
			
			Thread.sleep(1000);
			
			// Runs ls through su only as a probe; on failure the output is logged and onError
			// sent, and the return means onComplete never follows.
			rootResult=BanUtils.runRootShell("su -c ls");

			if(rootResult.isFailed())
			{
				logStep(context.getString(R.string.cu_3));
				logStep(context.getString(R.string.cu_4)+":"+rootResult.getOutput());
				logStep(context.getString(R.string.cu_5)+":"+rootResult.getCommand());
				emitter.onError(new Exception("Unable to get root permissions\n"+rootResult.getOutput()+"\nExit Code: "+rootResult.getCommand()));
				return;
			}
			else
			{
				logStep(context.getString(R.string.cu_2));
			}
			
			logMessage("Android SDK:"+sdkVersion);
			
			logStep(sdkVersion>=29?context.getString(R.string.cu_6):context.getString(R.string.cu_7));

			logMessage(context.getString(R.string.cu_8));
			
			// If the remount fails, the run stops here, before any copy into /system is tried.
			mountResult=BanUtils.remountSystem();

			if(mountResult.isFailed())
			{
				logStep(context.getString(R.string.cu_10));
				logStep(context.getString(R.string.cu_11)+":"+mountResult.getOutput());
				logStep(context.getString(R.string.cu_12)+":"+mountResult.getCommand());
				emitter.onError(new Exception("Unable to mount system.\n"+mountResult.getOutput()+"\nExit Code: "+mountResult.getCommand()));
				return;
			}
			else
			{
				logStep(context.getString(R.string.cu_9));
			}
			
			logMessage(context.getString(R.string.cu_13));
			
			// This copy is the working file: it is read, filtered and then overwritten below, so
			// after the write step it no longer holds the unedited build.prop.
			backupResult=BanUtils.runRootShell("cp /system/build.prop "+BanUtils.getDataRootPath(context)+"/build.prop.bak");

			if(backupResult.isFailed())
			{
				logStep(context.getString(R.string.cu_15));
				logStep(context.getString(R.string.cu_11)+":"+backupResult.getOutput());
				logStep(context.getString(R.string.cu_12)+":"+backupResult.getCommand());
				emitter.onError(new Exception("Unable to mount system.\n"+backupResult.getOutput()+"\nExit Code: "+backupResult.getCommand()));
				return;
			}
			else
			{
				logStep(context.getString(R.string.cu_14));
			}
			
			logMessage(context.getString(R.string.cu_16));
			
			outputBuilder=new StringBuilder();
			
			int linesCount=0;
			
			// From SDK 30 on the backup copy is read and written through the root shell
			if(sdkVersion>=30)
			{
				// A failed read sends onError at once, without the logStep messages the other
				// failure paths send first.
				CommandResult catResult=BanUtils.runRootShell("cat "+BanUtils.getDataRootPath(context)+"/build.prop.bak");

				if(catResult.isFailed())
				{
					emitter.onError(new Exception("Unable to read Build.prop file\nExit Code: "+catResult.getCommand()+"\nOutput: "+catResult.getOutput()));
					return;
				}
				
				scanner=new Scanner(catResult.getOutput());
			}
			else
			{
				// Below SDK 30 the app reads the backup itself; a missing or unreadable file
				// throws, and the catch reports it as onError.
				scanner=new Scanner(new File(BanUtils.getDataRootPath(context)+"/build.prop.bak"));
			}
			
			String nextLine;
			
			// Keep every line except the camera properties and markers this task writes itself
			do
			{
				// The loop reads before it tests, so an empty backup makes nextLine throw
				// NoSuchElementException, which ends in the catch.
				nextLine=scanner.nextLine();
				
				// contains matches anywhere in a line, so commented copies of these keys are
				// dropped too: ro.product.model=X is kept and counted,
				// #persist.camera.eis.enable=1 is not.
				if(!nextLine.contains("persist.camera.HAL3.enabled") && !nextLine.contains("persist.camera.eis.enable") && !nextLine.contains("persist.vendor.camera.HAL3.enabled") && !nextLine.contains("##Added by Camera2 API Enabler"))
				{
					outputBuilder.append(nextLine+"\n");
					linesCount++;
				}
			}
			while(scanner.hasNextLine());
			scanner.close();

			logStep(context.getString(R.string.cu_17)+" "+linesCount+context.getString(R.string.cu_18));
			
			logMessage(context.getString(R.string.cu_19));
			
			// Stays the plain key on SDK 26 and below; above 26 it becomes the vendor key, and the
			// plain key is written inside the branch.
			String hal3Line="persist.camera.HAL3.enabled=0\n";
			
			// SDK 28 gives marker, HAL3=0, eis=0, vendor HAL3=0, marker; SDK 25 gives marker,
			// HAL3=0, marker. Every line of the block matches the filter above, so a later run
			// strips it before writing a new one.
			if(sdkVersion>26)
			{
				outputBuilder.append("##Added by Camera2 API Enabler\n");

				outputBuilder.append("persist.camera.HAL3.enabled=0\n");

				outputBuilder.append("persist.camera.eis.enable=0\n");
				
				hal3Line="persist.vendor.camera.HAL3.enabled=0\n";
			}
			else
			{
				outputBuilder.append("##Added by Camera2 API Enabler\n");
			}

			outputBuilder.append(hal3Line);

			outputBuilder.append("##Added by Camera2 API Enabler\n");
			
			// In the quoted text each ' becomes '\'' to close the quote, add a literal quote and
			// reopen, so a'b reaches the shell as 'a'\''b'. printf then adds a newline after
			// content that already ends with one.
			if(sdkVersion>=30)
			{
				// The whole file content goes into this shell command string, single-quoted so the
				// shell keeps it as it is, and the result replaces the backup.
				CommandResult writeResult=BanUtils.runRootShell("printf '%s\\n' '"+outputBuilder.toString().replace("'","'\\''")+"' > "+BanUtils.getDataRootPath(context)+"/build.prop.bak");

				if(writeResult.isFailed())
				{
					emitter.onError(new Exception("Unable to write changes to build.prop file\nExit Code: "+writeResult.getCommand()+"\nOutput: "+writeResult.getOutput()));
					return;
				}
			}
			else
			{
				// The app process writes the edited text itself here, encoded with the platform
				// default charset.
				try(final FileOutputStream fileOutputStream=new FileOutputStream(BanUtils.getDataRootPath(context)+"/build.prop.bak"))
				{
					fileOutputStream.write(outputBuilder.toString().getBytes());
				}
			}

			logStep(context.getString(R.string.cu_20));
			
			logMessage(context.getString(R.string.cu_21));
			
			// The only step that changes /system/build.prop, so a failure in any earlier step
			// leaves that file as it was.
			copyBackResult=BanUtils.runRootShell("cp "+BanUtils.getDataRootPath(context)+"/build.prop.bak /system/build.prop");

			if(copyBackResult.isFailed())
			{
				logStep(context.getString(R.string.cu_23));
				logStep(context.getString(R.string.cu_11)+":"+copyBackResult.getOutput());
				logStep(context.getString(R.string.cu_12)+":"+copyBackResult.getCommand());
				emitter.onError(new Exception("Unable copy back build.prop file to system\n"+copyBackResult.getOutput()+"\nExit Code: "+copyBackResult.getCommand()));
				return;
			}
			else
			{
				logStep(context.getString(R.string.cu_22));
			}
			
			// From SDK 26 on, all three keys are set with setprop as well; below 26 only
			// persist.camera.HAL3.enabled is.
			if(sdkVersion>=26)
			{
				logMessage(context.getString(R.string.cu_24)+" 1");
				
				CommandResult setResult1=BanUtils.runRootShell("setprop persist.camera.HAL3.enabled 0");

				if(setResult1.isFailed())
				{
					logStep(context.getString(R.string.cu_26));
					logStep(context.getString(R.string.cu_11)+":"+setResult1.getOutput());
					logStep(context.getString(R.string.cu_12)+":"+setResult1.getCommand());
					emitter.onError(new Exception("Setprop command 1 throws an exception\n"+setResult1.getOutput()+"\nExit Code: "+setResult1.getCommand()));
					return;
				}
				else
				{
					logStep(context.getString(R.string.cu_25));
				}
				
				logMessage(context.getString(R.string.cu_24)+" 2");
				
				CommandResult setResult2=BanUtils.runRootShell("setprop persist.camera.eis.enable 0");

				if(setResult2.isFailed())
				{
					logStep(context.getString(R.string.cu_26));
					logStep(context.getString(R.string.cu_11)+":"+setResult2.getOutput());
					logStep(context.getString(R.string.cu_12)+":"+setResult2.getCommand());
					emitter.onError(new Exception("Setprop command 2 throws an exception\n"+setResult2.getOutput()+"\nExit Code: "+setResult2.getCommand()));
					return;
				}
				else
				{
					logStep(context.getString(R.string.cu_25));
				}
				
				logMessage(context.getString(R.string.cu_24)+" 3");
				
				CommandResult setResult3=BanUtils.runRootShell("setprop persist.vendor.camera.HAL3.enabled 0");

				if(setResult3.isFailed())
				{
					logStep(context.getString(R.string.cu_26));
					logStep(context.getString(R.string.cu_11)+":"+setResult3.getOutput());
					logStep(context.getString(R.string.cu_12)+":"+setResult3.getCommand());
					emitter.onError(new Exception("Setprop command 3 throws an exception\n"+setResult3.getOutput()+"\nExit Code: "+setResult3.getCommand()));
					return;
				}
				else
				{
					logStep(context.getString(R.string.cu_25));
				}
			}
			else
			{
				logMessage(context.getString(R.string.cu_24)+" 1");
				
				CommandResult setResult1=BanUtils.runRootShell("setprop persist.camera.HAL3.enabled 0");

				if(setResult1.isFailed())
				{
					logStep(context.getString(R.string.cu_26));
					logStep(context.getString(R.string.cu_11)+":"+setResult1.getOutput());
					logStep(context.getString(R.string.cu_12)+":"+setResult1.getCommand());
					emitter.onError(new Exception("Setprop command 1 throws an exception\n"+setResult1.getOutput()+"\nExit Code: "+setResult1.getCommand()));
					return;
				}
				else
				{
					logStep(context.getString(R.string.cu_25));
				}
			}
			
			logMessage("");
			
			logMessage(context.getString(R.string.cu_27));
		}
		catch(Exception error)
		{
			// Gets anything thrown in the try, including InterruptedException from the sleeps and
			// file errors below SDK 30.
			emitter.onError(error);
			error.printStackTrace();
			return;
		}
		
		// This runs only after success, never after the catch or any of the early returns above.
		emitter.onComplete();
	}
	
	/**
	 * Adds the --> prefix, emits, then blocks for one second; an interrupt propagates to the
	 * caller's catch.
	 */
	public void logStep(final String newMessage) throws InterruptedException
	{
		emitter.onNext("-->"+newMessage);
		Thread.sleep(1000);
	}
	
	/**
	 * Emits the message as is and blocks for two seconds.
	 */
	public void logMessage(final String newMessage) throws InterruptedException
	{
		emitter.onNext(newMessage);
		Thread.sleep(2000);
	}
}
