/*
 * Holds the date of one recorded click, set by the constructor.
 */
package app.core.ban.store.click;

import java.util.Date;

public class ClickRecord
{

    public ClickRecord(Date date, String uuid)
    {
        this.date = date;
    }

    public Date date;
}
