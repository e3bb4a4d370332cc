/*
 * Runs the start action on a sample file and checks the indented output.
 */
package torrito;

import java.nio.file.*;
import javax.swing.*;

public class TorritoTest {
	public void testStart() throws Exception
	{
		Path src = Files.createTempFile("src", ".torrent");
		Path dst = Files.createTempFile("dst", ".txt");
		Files.write(src, "d4:infod6:lengthi-12e4:name5:a.txte1:ll1:xee".getBytes());
		JButton start = new JButton();
		new StartListener(null, new Torrito(), new JTextField(src.toString()), new JTextField(dst.toString()), new JTextArea(), start).actionPerformed(null);
		// Flushes the event queue, then polls up to 100 times, 50 ms apart, for the button to be
		// enabled.
		SwingUtilities.invokeAndWait(() -> {});
		for (int i = 0; i < 100 && !start.isEnabled(); i++) {
			Thread.sleep(50);
		}
		// The top-level dictionary itself prints nothing; its entries start at two spaces.
		assert start.isEnabled() && new String(Files.readAllBytes(dst)).equals("  info\n    length\n    -12\n    name\n    a.txt\n  l\n    x\n");
	}
}
