package app.ban.model;

import app.ban.SntpClient;

import io.reactivex.Observer;

import java.util.Date;

public class BanChecker {

    /**
     * Carries the ban check's observer and the ban's end to the network time answer.
     */
    public static class BanCallback implements SntpClient.TimeCallback {

        public final Observer<? super Boolean> emitter;
        public final Date expireDate;

        public BanCallback(Observer<? super Boolean> emitter, Date expireDate) {
            this.emitter = emitter;
            this.expireDate = expireDate;
        }
    }
}
