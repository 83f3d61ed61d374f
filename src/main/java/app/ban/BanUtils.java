/*
 * Static helpers for a root-based camera tool. They record and read ban and click history through
 * DatabaseManager, run su shell commands either blocking or as RxJava observables, encrypt and
 * decrypt a storage file, and list Camera2 devices by hardware level. Ban dates are written, and
 * ban and click dates are read, with createTimestampFormat, so they are stored as GMT "yyyy-MM-dd
 * HH:mm:ss" strings. Each history reader builds a fresh DatabaseManager per call and prints any
 * load or parse error, returning an empty list, zero or null instead of throwing.
 * readEncryptedFile reads the salt]iv]ciphertext layout that writeEncryptedFile produces.
 */
package app.ban;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.Log;

import app.core.ban.store.click.ClickRecord;
import app.ban.crypto.CryptoUtils;
import app.ban.data.DatabaseManager;
import app.ban.model.BanRecord;
import app.camera.enabler.PropLine;
import app.camera.enabler.PropNameComparator;
import app.root.command.CommandResult;
import app.root.command.RootCommandObservable;

import com.taldalix.camera2enabler.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BanUtils {
    /**
     * units is a Calendar field constant and amount is how many of it, so (Calendar.HOUR, 3) sets
     * the expiry three hours from now. JSON and I/O errors are only printed, so a failed save
     * leaves no trace for the caller.
     */
    public static void recordBan(Context context, Date date, int units, int amount, String cause) {
        try {
            DatabaseManager databaseManager = new DatabaseManager(context);
            // The ban expires relative to the current time, not to the ban date
            Calendar expireCalendar = Calendar.getInstance();
            expireCalendar.setTime(new Date());
            expireCalendar.add(units, amount);
            // Both dates are formatted in GMT, the same format getLatestBan and getBanHistory
            // parse with.
            databaseManager.banHistory.put(createBanJson(
                    createTimestampFormat().format(date),
                    createTimestampFormat().format(expireCalendar.getTime()),
                    cause
            ));
            databaseManager.save();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the enter and exit animations get resources; the -1 values leave the pop-up target and
     * the pop animations unset.
     */
    public static void navigateToFragment(Activity activity, int destinationId) {
        androidx.navigation.NavOptions navOptions = new androidx.navigation.NavOptions.Builder()
                .setLaunchSingleTop(false)
                .setPopUpTo(-1, false)
                .setEnterAnim(R.anim.fragment_close_enter)
                .setExitAnim(R.anim.fragment_close_exit)
                .setPopEnterAnim(-1)
                .setPopExitAnim(-1)
                .build();
        androidx.navigation.Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destinationId, null, navOptions);
    }

    /**
     * Runs the command through "su -c" and blocks until the process ends. Any exception, including
     * checked IOException or InterruptedException, reaches the caller unchecked through
     * sneakyThrow.
     */
    public static CommandResult runRootShell(String command){
        InputStream errorStream, inputStream;
        final StringBuilder output = new StringBuilder();
        String line;
        try {
            Log.d("RootManager", "subscribeActual: Shell interface is initializing BRUH");
            ProcessBuilder pb = new ProcessBuilder();
            pb.command("su", "-c", command);
            Log.d("RootManager", "subscribeActual: "+pb.command());
            Process shell;
            try {
                shell = pb.start();
                try {
                    inputStream = shell.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    // Standard output is read to the end before waitFor, so the exit code is only
                    // checked once the process has closed its output.
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                    }

                    int exitCode = shell.waitFor();
                    if (exitCode == 0) {
                        Log.d("RootManager", "subscribeActual: "+new CommandResult(command, output.toString(), exitCode, false));
                        return new CommandResult(command, output.toString(), exitCode, false);
                    } else {
                        errorStream = shell.getErrorStream();
                        BufferedReader errorReader = new BufferedReader(new InputStreamReader(errorStream));
                        // On a non-zero exit the stdout text is dropped and replaced by stderr,
                        // and the result is marked as failed; remountSystem matches its error
                        // message against this text.
                        output.delete(0, output.toString().length());
                        while ((line = errorReader.readLine()) != null) {
                            output.append(line).append('\n');
                        }
                        return  new CommandResult(command, output.toString(), exitCode, true);
                    }
                } catch (Exception e) {
                    throw e;
                } finally {
                    // The process is destroyed on every path, including after a normal return.
                    shell.destroy();
                }
            } catch (Exception e) {
                throw e;
            }
        } catch (Exception e) {
            throw BanUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Returns the result of the last mount attempt, so a caller only needs to check one
     * CommandResult.
     */
    public static CommandResult remountSystem() {
        CommandResult commandResult;
        //Mount /system
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            commandResult = runRootShell("mount -o rw,remount /\n");
        } else {
            commandResult = runRootShell("mount -o rw,remount /system\n");
            if (commandResult.failed && commandResult.output.contains("mount: '/system' not in /proc/mounts"))
                // /system is not a separate mount point, remount the root instead
                commandResult = runRootShell("mount -o rw,remount /\n");
        }

        return commandResult;
    }

    /**
     * Splits the millisecond gap into whole days, then hours, and on down to nanoseconds, carrying
     * each remainder to the next unit. With a gap of 90061001 ms the map holds DAYS 1, HOURS 1,
     * MINUTES 1, SECONDS 1, MILLISECONDS 1, and 0 for micro and nano, because the input holds no
     * finer part.
     */
    public static Map<TimeUnit, Long> diffUnits(Date before, Date after) {
        long diff = after.getTime() - before.getTime();
        ArrayList<TimeUnit> units = new ArrayList<>(EnumSet.allOf(TimeUnit.class));
        // TimeUnit declares NANOSECONDS first, so reversing it makes DAYS come first; the
        // LinkedHashMap keeps that largest-to-smallest order.
        Collections.reverse(units);
        Map<TimeUnit,Long> result = new LinkedHashMap<>();
        for(TimeUnit unit : units){
            long diffInCurrentUnit = unit.convert(diff, TimeUnit.MILLISECONDS);
            long diffInMillisForUnit = unit.toMillis(diffInCurrentUnit);
            diff = diff - diffInMillisForUnit;
            result.put(unit,diffInCurrentUnit);
        }
        return result;
    }

    /**
     * The do-while calls nextLine before any hasNextLine check, so an empty file throws
     * NoSuchElementException. Each line, the last one included, is joined back with a trailing
     * newline.
     */
    public static String readEncryptedFile(File file) throws FileNotFoundException {
        StringBuilder result = new StringBuilder();
        String line;
        Scanner scanner = new Scanner(file);
        do {
            line = scanner.nextLine();
            result.append(line + "\n");
        } while (scanner.hasNextLine());
        scanner.close();
        String encrypted = result.toString();
        // The password is the fixed class name, the same one writeEncryptedFile uses, so only the
        // salt stored in the file makes the key differ between files.
        String password = String.class.getName();
        // Format: salt]iv]ciphertext
        String[] parts = encrypted.split("]");
        // More or fewer than two ']' separators mean the text was not written by
        // writeEncryptedFile.
        if (parts.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }
        byte[] salt = CryptoUtils.decodeBase64(parts[0]);
        byte[] iv = CryptoUtils.decodeBase64(parts[1]);
        byte[] cipherBytes = CryptoUtils.decodeBase64(parts[2]);
        SecretKey key = CryptoUtils.deriveKey(password, salt);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] plainBytes = cipher.doFinal(cipherBytes);
            return new String(plainBytes, "UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new 32-byte salt and a block-size IV are drawn from CryptoUtils.random on every write, so
     * the same content gives different file text each time.
     */
    public static void writeEncryptedFile(String content, File file) throws IOException {
        FileOutputStream outputStream = new FileOutputStream(file);
        String password = String.class.getName();
        byte[] salt = new byte[32];
        SecureRandom random = CryptoUtils.random;
        random.nextBytes(salt);
        SecretKey key = CryptoUtils.deriveKey(password, salt);
        String encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = new byte[cipher.getBlockSize()];
            random.nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] cipherBytes = cipher.doFinal(content.getBytes("UTF-8"));
            // Writes salt]iv]ciphertext, each part in Base64, the layout readEncryptedFile splits
            // on.
            encrypted = String.format("%s%s%s%s%s", CryptoUtils.encodeBase64(salt), "]", CryptoUtils.encodeBase64(iv), "]", CryptoUtils.encodeBase64(cipherBytes));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        outputStream.write(encrypted.getBytes());
        outputStream.flush();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // Formatting today as "yyyy-MM-dd" and parsing it back drops the time of day, leaving
            // local midnight of the current date.
            calendar.setTime(sdf.parse(sdf.format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The file's modification time is set to that midnight rather than to the real write time.
        file.setLastModified(calendar.getTimeInMillis());
        outputStream.close();
    }

    /**
     * Builds the empty store with a "ClickTable" and a "BanHistoryTable" array; it returns null
     * only if a put throws.
     */
    public static JSONObject createEmptyData(){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray clickTable = new JSONArray();
            JSONArray banHistoryTable = new JSONArray();
            jsonObject.put("ClickTable", clickTable);
            jsonObject.put("BanHistoryTable", banHistoryTable);
            return jsonObject;
        } catch (Exception err) {
            err.printStackTrace();
        }
        return null;
    }

    public static String getDataRootPath(Context context){
        // Walks four directories up from the app's external files dir; for a dir of the form
        // .../Android/data/<package>/files this ends at the folder that holds Android.
        // getExternalFilesDir returns null when shared storage is unavailable, and the chain then
        // throws NullPointerException.
        return new File(context.getExternalFilesDir(null).getParentFile().getParentFile().getParentFile().getParentFile().getPath()).getPath();
    }

    /**
     * Builds one ban entry with the keys getLatestBan and getBanHistory read back; it returns null
     * only if a put throws.
     */
    public static JSONObject createBanJson(String start, String end, String cause){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bannedDate", start);
            jsonObject.put("expireDate", end);
            jsonObject.put("cause", cause);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A new formatter on each call keeps SimpleDateFormat instances from being shared between
     * threads. GMT makes stored strings the same whatever the device's time zone.
     */
    public static SimpleDateFormat createTimestampFormat(){
        SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timestampFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return timestampFormat;
    }

    /**
     * A null throwable becomes a NullPointerException. Known bug types (null, illegal state or
     * argument, composite, or missing onError) pass through unchanged, and everything else is
     * wrapped in UndeliverableException. The result is printed and then handed to the current
     * thread's uncaught-exception handler.
     */
    public static void onError(Throwable throwable) {
        if (throwable == null) {
            throwable = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean isBug = throwable instanceof io.reactivex.exceptions.OnErrorNotImplementedException || throwable instanceof IllegalStateException || throwable instanceof NullPointerException || throwable instanceof IllegalArgumentException || throwable instanceof io.reactivex.exceptions.CompositeException;
            if (!isBug) {
                throwable = new io.reactivex.exceptions.UndeliverableException(throwable);
            }
        }
        throwable.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, throwable);
    }

    /**
     * The NullPointerException for a null scheduler is thrown inside the try, so it also passes
     * through wrapOrThrow along with any exception from call.
     */
    public static io.reactivex.Scheduler checkCallableResultNonNull(final Callable<io.reactivex.Scheduler> callable) {
        try {
            final io.reactivex.Scheduler result = callable.call();
            if (result == null) throw new NullPointerException("Scheduler Callable result can't be null");
            return result;
        } catch (Throwable t) {
            throw  io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(t);
        }
    }

    public static io.reactivex.Observable<CommandResult> runCommandAsync(String command) {
        // The command runs on the RxJava io scheduler and results are delivered on the Android
        // main thread, so subscribers can update views directly.
        return new RootCommandObservable(command).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns 0 both for an empty history and when the database cannot be loaded.
     */
    public static int getBanCount(Context context) {
        try {
            return new DatabaseManager(context).banHistory.length();
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the last entry of the ban history, or null if loading or parsing fails. With an
     * empty history lastIndex stays 0, getJSONObject(0) throws JSONException, and the result is
     * null.
     */
    public static BanRecord getLatestBan(Context context){
        BanRecord banRecord = null;
        try {
            DatabaseManager databaseManager = new DatabaseManager(context);
            JSONArray banHistoryArray = databaseManager.banHistory;
            int lastIndex = 0;
            if (banHistoryArray.length() > 0) lastIndex = banHistoryArray.length() - 1;
            JSONObject jsonObj = banHistoryArray.getJSONObject(lastIndex);
            banRecord = new BanRecord(createTimestampFormat().parse(jsonObj.getString("bannedDate")),
                    createTimestampFormat().parse(jsonObj.getString("expireDate")),
                    jsonObj.getString("cause"));
        } catch (JSONException | IOException | ParseException e) {
            e.printStackTrace();
        }
        return banRecord;
    }

    /**
     * A malformed entry is printed and skipped by the inner catch, so the remaining entries are
     * still returned; a load failure gives an empty list.
     */
    public static ArrayList<BanRecord> getBanHistory(Context context) {
        ArrayList<BanRecord> banHistoryCollection = new ArrayList<>();
        try {
            DatabaseManager databaseManager = new DatabaseManager(context);
            for (int i = 0; i < databaseManager.banHistory.length(); i++) {
                try {
                    String bannedDateString = databaseManager.banHistory.getJSONObject(i).getString("bannedDate");
                    String expireDateString = databaseManager.banHistory.getJSONObject(i).getString("expireDate");
                    String causeString = databaseManager.banHistory.getJSONObject(i).getString("cause");
                    banHistoryCollection.add(
                            new BanRecord(
                                    createTimestampFormat().parse(bannedDateString),
                                    createTimestampFormat().parse(expireDateString),
                                    causeString
                            )
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return banHistoryCollection;
    }

    /**
     * Counts how many of the seven days from today back (i = 0 to 6) have at least one click. The
     * second getClicksInLastDays call only feeds the debug log.
     */
    public static int countClickedDaysInWeek(Context context){
        int count = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < 7; i++) {
            if(getClicksInLastDays(context, i).size() > 0) {
                count++;
            }
            stringBuilder.append("Size: ").append(getClicksInLastDays(context, i).size()).append("\n");
        }
        Log.d("TAG", "getClickedDayCountInAWeek: " + stringBuilder.toString());
        return count;
    }

    /**
     * A load, JSON or date error stops the loop, so the list holds only the entries read before
     * the first bad one.
     */
    public static ArrayList<ClickRecord> getClickHistory(Context context) {
        ArrayList<ClickRecord> clickHistoryCollection = new ArrayList<>();
        try {
            DatabaseManager databaseManager = new DatabaseManager(context);
            JSONArray clickHistoryArray = databaseManager.clicks;
            for (int i = 0; i < clickHistoryArray.length(); i++) {
                clickHistoryCollection.add(
                        new ClickRecord(
                                createTimestampFormat().parse(clickHistoryArray.getJSONObject(i).getString("clickDate")),
                                clickHistoryArray.getJSONObject(i).getString("activity")
                        )
                );
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return clickHistoryCollection;
    }

    public static ArrayList<ClickRecord> getClicksToday(Context context) {
        ArrayList<ClickRecord> clickHistory = getClickHistory(context);
        ArrayList<ClickRecord> clicksToday = new ArrayList<>();
        // Today and each click date are formatted in the device's local zone, so "today" follows
        // local midnight even though the stored strings are GMT.
        String todayString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for(ClickRecord clickRecord : clickHistory){
            if(todayString.equals(new SimpleDateFormat("yyyy-MM-dd").format(clickRecord.date))){
                clicksToday.add(clickRecord);
            }
        }
        return clicksToday;
    }

    /**
     * Despite the name, this returns only the clicks on the single calendar day that lies `days`
     * days back; 0 means today and 1 means yesterday.
     */
    public static ArrayList<ClickRecord> getClicksInLastDays(Context context, int days) {
        ArrayList<ClickRecord> clickHistory = getClickHistory(context);
        ArrayList<ClickRecord> clicksInLastDays = new ArrayList<>();
        Calendar firstDate = Calendar.getInstance();
        firstDate.setTime(new Date());
        // Calendar.add on DAY_OF_WEEK moves the date by whole days, so this steps back `days`
        // days.
        firstDate.add(Calendar.DAY_OF_WEEK, -1 * days);
        // Each window is one calendar day, from its midnight on
        firstDate.set(Calendar.HOUR_OF_DAY, 0);
        firstDate.set(Calendar.MINUTE, 0);
        firstDate.set(Calendar.SECOND, 0);
        firstDate.set(Calendar.MILLISECOND, 0);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(firstDate.getTime());
        // The end is the first instant plus 23:59:59, the last whole second of the same day.
        endDate.add(Calendar.HOUR_OF_DAY, 23);
        endDate.add(Calendar.MINUTE, 59);
        endDate.add(Calendar.SECOND, 59);
        for(ClickRecord clickRecord : clickHistory){
            Calendar clickedDate = Calendar.getInstance();
            clickedDate.setTime(clickRecord.date);
            if(clickedDate.after(firstDate) && clickedDate.before(endDate)){
                clicksInLastDays.add(clickRecord);
            }
        }
        return clicksInLastDays;
    }

    /**
     * Returns the clicks between now minus `amount` of the Calendar field `field` and now;
     * (Calendar.HOUR, 24) covers the last 24 hours. Both ends use strict after and before
     * comparisons.
     */
    public static ArrayList<ClickRecord> getClicksInPeriod(Context context, int field, int amount) {
        ArrayList<ClickRecord> clickHistory = getClickHistory(context);
        ArrayList<ClickRecord> clicksInPeriod = new ArrayList<>();
        Calendar firstDate = Calendar.getInstance();
        firstDate.setTime(new Date());
        firstDate.add(field, -1 * amount);
        final Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        for(ClickRecord clickRecord : clickHistory){
            final Calendar clickedDate = Calendar.getInstance();
            clickedDate.setTime(clickRecord.date);
            if(clickedDate.after(firstDate) && clickedDate.before(endDate)){
                clicksInPeriod.add(clickRecord);
            }
        }
        return clicksInPeriod;
    }

    @SuppressWarnings("unchecked")
    public static final <T> Class<T> toObjectClass(kotlin.reflect.KClass<T> kClass) {
        if (kClass == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(kClass, "kClass");
            throw null;
        }
        Class jClass = ((kotlin.jvm.internal.ClassBasedDeclarationContainer)kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        switch (jClass.getName()) {
            case "double":
                return (Class)Double.class;
            case "float":
                return (Class)Float.class;
            case "long":
                return (Class)Long.class;
            case "int":
                return (Class)Integer.class;
            case "boolean":
                return (Class)Boolean.class;
            case "char":
                return (Class)Character.class;
            case "byte":
                return (Class)Byte.class;
            case "short":
                return (Class)Short.class;
            case "void":
                return (Class)Void.class;

        }
        return jClass;
    }

    /**
     * Builds one PropLine per camera: key holds the camera id, value the hardware level name (or
     * "N/A" for an unknown level), and extra the lens facing. extra keeps its constructor value
     * when the facing is not front, back or external. The list is sorted with
     * PropNameComparator.instance before it is returned.
     */
    public static ArrayList<PropLine> getCameraList(Context context) throws CameraAccessException {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        ArrayList<PropLine> cameras = new ArrayList<>();
        for (String cameraId : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
            int hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            PropLine propLine = new PropLine(null, null, null);
            propLine.key = cameraId;
            if (hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED) {
                if (hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL) {
                    if (hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        if (hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                            if (hardwareLevel != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL) {
                                propLine.value = "N/A";
                            } else {
                                propLine.value = "EXTERNAL";
                            }
                        } else {
                            propLine.value = "LEVEL_3";
                        }
                    } else {
                        propLine.value = "LEGACY";
                    }
                } else {
                    propLine.value = "FULL";
                }
            } else {
                propLine.value = "LIMITED";
            }
            if (lensFacing != CameraCharacteristics.LENS_FACING_FRONT) {
                if (lensFacing != CameraCharacteristics.LENS_FACING_BACK) {
                    if (lensFacing == CameraCharacteristics.LENS_FACING_EXTERNAL) {
                        propLine.extra = "EXTERNAL";
                    }
                } else {
                    propLine.extra = "BACK";
                }
            } else {
                propLine.extra = "FRONT";
            }
            cameras.add(propLine);
        }
        Collections.sort(cameras, PropNameComparator.instance);
        return cameras;
    }

    /**
     * True when at least one camera reports FULL, LEVEL_3 or LIMITED; LEGACY and EXTERNAL cameras
     * do not count.
     */
    public static boolean hasSupportedCamera(Context context) throws CameraAccessException {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int count = 0;
        for (String cameraId : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            int hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            switch (hardwareLevel) {
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                    count++;
            }
        }
        return count != 0;
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
     * normally, leaving the caller to handle it.
     */
    public static void rethrowFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At the call site T is RuntimeException, so the compiler sees no checked exception; the
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) throwable;
    }
}
