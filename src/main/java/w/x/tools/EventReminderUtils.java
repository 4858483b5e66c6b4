/*
 * Adds a calendar event through the CalendarContract provider, then attaches an alert reminder to
 * it. The calendar used is the first one the provider lists; when there is none, a local calendar
 * is created for the app. Any failure, from time parsing through a missing permission to a null
 * insert result, ends the call quietly after at most a log line.
 */
package w.x.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import custom.library.tools.LogPrinter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Puts a booked live show or exhibition into the phone's calendar, with a reminder before it
 * starts. Times are "yyyy-MM-dd HH:mm".
 */
public class EventReminderUtils {

    /**
     * Parsed with the device's default time zone, so times are read as local wall-clock time.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";
    /** 提前提醒分钟数 */
    private static final int REMIND_MINUTES = 30;

    /**
     * Used as the name, display name, owner and account of the local calendar made when the phone
     * has none.
     */
    private static final String ACCOUNT_NAME = "WorldX";

    public static void addCalendarEvent(Context context, String title, String location, String description,
                                        String startTime, String endTime) {
        long start;
        long end;
        try {
            SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA);
            // A null time throws NullPointerException and unparsable text throws ParseException;
            // both are caught below and nothing is added.
            start = format.parse(startTime).getTime();
            end = format.parse(endTime).getTime();
        } catch (ParseException | NullPointerException e) {
            LogPrinter.debugError("addCalendarEvent -- bad time " + startTime + " / " + endTime);
            return;
        }
        try {
            // This lookup may itself throw SecurityException without calendar permission, which
            // the catch below also covers.
            long calendarId = getCalendarId(context);
            if (calendarId < 0) {
                return;
            }
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.EVENT_LOCATION, location);
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            // Marks the event as having a reminder, matching the row inserted after it.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider requires a time zone for events that are not all-day.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // On success the returned URI ends in the new event's id.
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // Alerts REMIND_MINUTES before DTSTART, so 30 minutes before the start time.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        } catch (SecurityException e) {
            // Calendar permission not granted: the booking stands without the reminder.
            LogPrinter.debugError("addCalendarEvent -- " + e.getMessage());
        }
    }

    /**
     * The first calendar on the phone, or a local one made for the app; -1 when there is none.
     */
    private static long getCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // No selection or sort order is given, so whichever calendar row the provider returns
        // first is taken.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // The cursor is closed even when the id is returned from inside the try.
                cursor.close();
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Inserting a calendar needs the sync-adapter flag plus the account name and type as query
        // parameters, which is why a separate URI is built.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // The new calendar's id from the URI's last segment, or -1 when the insert returned null.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
