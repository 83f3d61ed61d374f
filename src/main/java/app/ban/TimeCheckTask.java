/*
 * Gets the current time from an SNTP server and reports on the callback's emitter whether the
 * ban's expiry date has been reached yet. A 48-byte request carrying the local send time goes to
 * time.google.com on port 123. The reply is corrected by the measured clock offset. An error is
 * emitted when the exchange fails, and a Boolean is emitted when it succeeds.
 */
package app.ban;

import android.os.SystemClock;
import android.util.Log;

import app.ban.model.BanChecker;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeCheckTask implements Runnable {
    public final SntpClient.TimeCallback callback;
    /**
     * The time zone the network time is formatted in before it is parsed back and compared.
     */
    public final TimeZone zone;

    public TimeCheckTask(SntpClient.TimeCallback callback, TimeZone timeZone) {
        this.callback = callback;
        this.zone = timeZone;
    }

    @Override
    public void run() {
        long millis = -1L;
        SntpClient client = new SntpClient(callback);
        boolean success = false;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // receive waits at most five seconds, then throws and takes the error path.
            socket.setSoTimeout(5000);
            InetAddress address = InetAddress.getByName("time.google.com");
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, 48, address, 123);
            // NTP header: version 3, client mode
            buffer[0] = 27;
            long requestTime = System.currentTimeMillis();
            // elapsedRealtime measures the round trip, so changes to the wall clock during the
            // exchange do not affect responseTime.
            long requestTicks = SystemClock.elapsedRealtime();
            client.writeTimestamp(buffer, 40, requestTime);
            socket.send(request);
            socket.receive(new DatagramPacket(buffer, 48));
            long responseTime = SystemClock.elapsedRealtime() - requestTicks + requestTime;
            long originateTime = client.readTimestamp(buffer, 24);
            long receiveTime = client.readTimestamp(buffer, 32);
            // Correct the local response time by the measured clock offset
            client.time = responseTime + (client.readTimestamp(buffer, 40) - responseTime + (receiveTime - originateTime)) / 2L;
            success = true;
        } catch (Exception e) {
            BanChecker.BanCallback banCallback = (BanChecker.BanCallback) client.callback;
            Log.e("SntpClient", e.getMessage());
            // On any failure the emitter gets an Error and no Boolean is emitted.
            banCallback.emitter.onError(new Error("Unable connect internet to check time! Check your internet connection."));
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        if (success) {
            millis = client.time;
        }
        if (success) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ");
            dateFormat.setTimeZone(zone);
            String networkFormatTimestamp = dateFormat.format(millis);
            BanChecker.BanCallback banCallback = (BanChecker.BanCallback) callback;
            try {
                // The formatted time is stripped of "+0000" and "T" and parsed with the GMT
                // timestamp format.
                Date date = BanUtils.createTimestampFormat().parse(networkFormatTimestamp.replace("+0000", "").replace("T", " "));
                Log.d("BanUtils", "onTimeReceived: ");
                // FALSE means the network time is past the expiry; TRUE means it has not passed it
                // yet.
                if (date.after(banCallback.expireDate)) {
                    banCallback.emitter.onNext(Boolean.FALSE);
                } else {
                    banCallback.emitter.onNext(Boolean.TRUE);
                }
                Log.d("BanUtils", "onTimeReceived: ");
            } catch (ParseException e) {
                e.printStackTrace();
                banCallback.emitter.onError(e);
            }
        }
    }
}
