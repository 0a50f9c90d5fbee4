package com.bradaza.tools;

/**
 * Carries a stack trace parsed from text so it can be reported as a non-fatal error.
 */
class NonFatalException extends Exception
{

    //  Stores the stack trace
    private StackTraceElement[] _stackTrace;

    /**  Constructs an exception that has the given description as the message
     *   and the given stack trace text as its stack trace.
     */
    public NonFatalException(final String p_code, final int p_type, final String p_stackTrace)
    {
        super(p_code);
        //  Split the stack trace into individual lines
        final String[] lines = p_stackTrace.split( "\n" );
        // One extra slot, because index 0 holds the code and type entry ahead of the parsed lines.
        _stackTrace = new StackTraceElement[ lines.length+1];
        //  Feed the lines in to the stack trace element array
        _stackTrace[ 0 ] = new StackTraceElement( "Non-fatal, code", String.valueOf(p_type), p_code, 0);
        int i = 0;
        for ( String logLine : lines )
        {
            // The method is taken from the text after the second space; for "a b c d" that is "c
            // d". Lines with fewer than two spaces give "Unknown".
            final String[] parts = logLine.split( " ", 2 );
            String method = "Unknown";

            if( parts.length > 1) {
                String nextPart= parts[1];
                String[] nameSlittedBySpace = nextPart.split(" ", 2);
                if(nameSlittedBySpace.length > 1) {
                    method = nameSlittedBySpace[1];
                }
            }
            _stackTrace[ ++i ] = new StackTraceElement(
                    ""
                    , method
                    , ""
                    , 0);
        }
    }

    /**  Returns the stack trace that was passed in to the
     *   constructor. The exception name is not included
     *   in the stack trace.
     */
    @Override
    public StackTraceElement[] getStackTrace() { return _stackTrace; }
}
