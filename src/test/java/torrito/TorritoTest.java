package torrito;

import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import javax.swing.*;

public class TorritoTest {
	public void testStart() throws Exception
	{
		Path src = Files.createTempFile("src", ".torrent");
		Path dst = Files.createTempFile("dst", ".txt");
		Files.write(src, "d4:infod6:lengthi-12e4:name5:a.txte1:ll1:xee".getBytes(StandardCharsets.UTF_8));
		JTextArea log = new JTextArea();
		new StartListener(null, new Torrito(), new JTextField(src.toString()), new JTextField(dst.toString()), log, new JButton()).actionPerformed(null);
		for (int i = 0; i < 100 && !log.getText().contains("Done"); i++) {
			Thread.sleep(50);
		}
		assert new String(Files.readAllBytes(dst), StandardCharsets.UTF_8).equals("  info\n    length\n    -12\n    name\n    a.txt\n  l\n    x\n");
	}
}
