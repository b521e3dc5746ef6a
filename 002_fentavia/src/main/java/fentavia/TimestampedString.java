/*
 * Pairs a text with the wall-clock time, in milliseconds, at which the object was created.
 */
package fentavia;

final class TimestampedString
{
    public String text = "";
    public long timeMillis = 0;
    
    public TimestampedString(String text)
    {
        this.text = text;
        timeMillis = System.currentTimeMillis();
    }
}
