/*
 * A plain holder for one ban: its start and end dates and a text label.
 */
package app.ban.model;

import java.util.Date;

public class BanRecord {
    public Date start, end;
    public String label;

    public BanRecord(Date start, Date end, String label) {
        this.start = start;
        this.end = end;
        this.label = label;
    }
}
