/*
 * Log handler that prints each text as one line to standard output.
 */
package fr.nornetor.core.logs;

public class DefaultLogHandler implements LogHandler {

	@Override
	public void log(String text) {
		System.out.println(text);
	}
}
