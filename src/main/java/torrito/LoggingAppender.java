/*
 * Callback through which the parser reports progress messages as text.
 */
package torrito;

interface LoggingAppender {
	void LogMessage(String message);
}
