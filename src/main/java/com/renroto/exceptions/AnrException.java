/*
 * Checked exception whose only content is the message passed up to Exception.
 */
package com.renroto.exceptions;

public class AnrException extends Exception
{
    public AnrException(final String anr)
    {
        super(anr);
    }
}
