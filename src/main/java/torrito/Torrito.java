/*
 * Converts a bencoded file into indented UTF-8 text, one line per string or integer, with a Swing
 * window to start it. Init opens both files before Run parses one top-level value recursively.
 * Each nested level adds two spaces, and dictionary keys print like values.
 */
package torrito;

import java.io.*;
import javax.swing.*;

public class Torrito {
	private DataInputStream in;
	private Writer out;
	private LoggingAppender appender;

	public void Init(String src, String dst, LoggingAppender appender) throws IOException
	{
		this.in = new DataInputStream(new BufferedInputStream(new FileInputStream(src)));
		this.out = new OutputStreamWriter(new FileOutputStream(dst), "UTF-8");
		this.appender = appender;
	}

	public void Run() throws IOException
	{
		this.appender.LogMessage("Parsing\n");
		// Closing both streams here means each Init allows only one Run.
		try (InputStream in = this.in; Writer out = this.out) {
			Parse(in.read(), "");
		}
		this.appender.LogMessage("Done\n");
	}

	/**
	 * c is the value's first byte, already read by the caller.
	 */
	private void Parse(int c, String indent) throws IOException
	{
		if (c == 'd' || c == 'l') {
			// Each read starts the next element, so 'e' ends the container; for "l1:xe" the child
			// gets c='1'.
			for (int n = this.in.read(); n != 'e'; n = this.in.read()) {
				Parse(n, indent + "  ");
			}
		} else if (c == 'i') {
			this.out.write(indent + Long.parseLong(ReadUntil('e')) + "\n");
		} else {
			// The first length digit is already in c, so "5:a.txt" gives '5' plus "" and reads 5
			// bytes.
			byte[] bytes = new byte[Integer.parseInt((char) c + ReadUntil(':'))];
			this.in.readFully(bytes);
			this.out.write(indent + new String(bytes, "UTF-8") + "\n");
		}
	}

	/**
	 * Returns the bytes up to end, consuming but dropping the delimiter; end of stream throws
	 * EOFException.
	 */
	private String ReadUntil(char end) throws IOException
	{
		StringBuilder text = new StringBuilder();
		for (int c = this.in.read(); c != end; c = this.in.read()) {
			if (c < 0) {
				throw new EOFException();
			}
			text.append((char) c);
		}
		return text.toString();
	}

	public static void main(String[] args)
	{
		JFrame frame = new JFrame("Torrito");
		JTextField srcTextField = new JTextField(30);
		JTextField dstTextField = new JTextField(30);
		JTextArea logTextArea = new JTextArea(10, 30);
		JButton startButton = new JButton("Start");
		startButton.addActionListener(new StartListener(frame, new Torrito(), srcTextField, dstTextField, logTextArea, startButton));
		frame.setLayout(new BoxLayout(frame.getContentPane(), BoxLayout.Y_AXIS));
		frame.add(new JLabel("Source"));
		frame.add(srcTextField);
		frame.add(new JLabel("Destination"));
		frame.add(dstTextField);
		frame.add(startButton);
		frame.add(new JScrollPane(logTextArea));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
