/*
 * Tests reading and writing text files through InputFileReader and OutputFileWriter, and how a
 * failed write is reported. Reading splits lines on CRLF, LF and CR alike. Writing joins lines
 * with the platform separator and adds none after the last line. Writing to a File records a
 * failure on the returned OutputFile, while writing through an existing OutputFile throws it.
 */
package org.alrania.plugin.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void readLinesStripsLineEnds() throws Exception {
    File file = temp.newFile();
    Files.write(file.toPath(), "a\r\nb\nc\rd\n".getBytes(StandardCharsets.UTF_8));

    assertArrayEquals(new String[] {"a", "b", "c", "d"},
        new InputFileReader("UTF-8").readLines(InputFileFactory.newInputFile(file)));
  }

  @Test
  public void writePutsSeparatorsBetweenLinesOnly() throws Exception {
    File file = temp.newFile();

    new OutputFileWriter().write(OutputFileFactory.newOutputFile(file), new String[] {"a", "b"});

    assertEquals("a" + System.lineSeparator() + "b",
        new InputFileReader().read(InputFileFactory.newInputFile(file)));
  }

  @Test
  public void failedWriteIsRecordedOnTheOutputFileOrThrown() {
    File file = new File(temp.getRoot(), "missing/out.txt");
    OutputFileWriter writer = new OutputFileWriter();

    // The parent folder does not exist, so the file cannot be opened; the failure comes back as an
    // ERROR ExceptionLogMessage on the result instead of an exception.
    OutputFile written = writer.write(file, "text", (InputFile) null);

    assertEquals(MessageSeverity.ERROR, written.getLogMessage().getSeverity());
    assertEquals(ExceptionLogMessage.class, written.getLogMessage().getClass());
    // The overload that takes the OutputFile throws the IOException instead of recording it.
    assertThrows(IOException.class, () -> writer.write(written, "text"));
    // /dev/full opens, then fails the flush at close, as a full disk does.
    assertEquals(ExceptionLogMessage.class,
        writer.write(new File("/dev/full"), "text", (InputFile) null).getLogMessage().getClass());
  }
}
