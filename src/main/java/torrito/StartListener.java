/*
 * Starts a Torrito run from a Swing button: it hands the source and destination field texts and a
 * log sink to Init, disables the inputs, then calls Run on a new thread and re-enables the inputs
 * afterwards. Failures from Init or Run are printed and appended to the log area.
 */
package torrito;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class StartListener implements ActionListener {
	private final JTextField dstTextField;
	private final JTextArea logTextArea;
	private final JButton startButton;
	private final JTextField srcTextField;
	private final Torrito parser;

	StartListener(Object outer, 
			Torrito parser, 
			JTextField srcTextField, 
			JTextField dstTextField, 
			JTextArea logTextArea, 
			JButton startButton)
	{
		this.parser = parser;
		this.srcTextField = srcTextField;
		this.dstTextField = dstTextField;
		this.logTextArea = logTextArea;
		this.startButton = startButton;
	}

	public void actionPerformed(ActionEvent event)
	{
		try {
			// Init runs on the calling thread before any input is disabled; if it throws, the
			// outer catch logs it and no worker thread starts.
			this.parser.Init(this.srcTextField.getText(),
					this.dstTextField.getText(),
					new LoggingAppender()
					{
						public void LogMessage(String message)
						{
							// Appends the message text as given, adding no newline of its own.
							StartListener.this.logTextArea.append(message);
						}
					});
			// Lock the inputs while the parser is running
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					startButton.setEnabled(false);
					srcTextField.setEnabled(false);
					dstTextField.setEnabled(false);
				}
			});
			// Run executes off the event dispatch thread so the window keeps repainting and the
			// log can update; an exception from it is logged.
			Thread thread = new Thread(new Runnable()
			{
				public void run()
				{
					try {
						parser.Run();
					} catch (Exception e) {
						e.printStackTrace();
						logTextArea.append(e + "\n");
					} finally {
						// Posted from finally so the inputs come back on the event thread whether
						// Run returns or throws.
						SwingUtilities.invokeLater(new Runnable()
						{
							public void run()
							{
								startButton.setEnabled(true);
								srcTextField.setEnabled(true);
								dstTextField.setEnabled(true);
							}
						});
					}
				}
			});
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
			this.logTextArea.append(e + "\n");
		}
	}
}
