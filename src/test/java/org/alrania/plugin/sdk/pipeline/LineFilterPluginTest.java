/*
 * Tests LineFilterPlugin through a subclass that drops some lines and changes others. The helper
 * parse lists the given files by absolute path in a freshly written input.xml. A file whose lines
 * change is rewritten in place with platform separators. A file whose lines all pass unchanged is
 * left exactly as it was. Each file appears in the output with its input file as origin, and
 * overriding getOutputFilePath sends the result elsewhere and leaves the input untouched.
 */
package org.alrania.plugin.sdk.pipeline;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Iterator;

import org.alrania.plugin.sdk.InputFile;
import org.alrania.plugin.sdk.OutputFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LineFilterPluginTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  /** Drops the lines that start with "#" and upper-cases those that start with "!". */
  private static class ShoutFilter extends LineFilterPlugin {
    @Override
    public String filter(String line) {
      if (line.startsWith("#")) {
        // Returning null drops the line from the written file.
        return null;
      }
      return line.startsWith("!") ? line.substring(1).toUpperCase() : line;
    }
  }

  private ParsedInputXml parse(File... files) throws Exception {
    StringBuilder elements = new StringBuilder(TestInputXml.context(temp.getRoot()) + "<Files>");
    for (File file : files) {
      elements.append("<File Name=\"").append(file.getAbsolutePath()).append("\"/>");
    }
    // A new folder holds input.xml, apart from the text files in the root.
    return TestInputXml.parse(temp.newFolder(), elements.append("</Files>").toString());
  }

  @Test
  public void rewritesChangedFilesAndPassesUnchangedOnesOn() throws Exception {
    File changed = temp.newFile("changed.txt");
    TestInputXml.write(changed, "keep\n# drop\n!loud\n");
    File same = temp.newFile("same.txt");
    TestInputXml.write(same, "plain\nlines\n");
    ParsedInputXml parsed = parse(changed, same);
    PipelinePluginOutput output = new PipelinePluginOutputImpl();

    assertEquals(PluginResult.SUCCESS,
        new ShoutFilter().run(parsed.getInput(), output, parsed.getContext()));

    // The "#" line is gone, "!loud" became "LOUD", and the trailing newline was not kept.
    assertEquals("keep" + System.lineSeparator() + "LOUD", TestInputXml.read(changed));
    // The trailing newline and LF separators are still there, so this file was not rewritten.
    assertEquals("plain\nlines\n", TestInputXml.read(same));
    Iterator<OutputFile> outputs = output.getOutputFiles().getFiles().iterator();
    Iterator<InputFile> inputs = parsed.getInput().getInputFiles().getFiles().iterator();
    // Outputs keep the input order, and each names its own input file as its first origin.
    for (File file : new File[] {changed, same}) {
      OutputFile outputFile = outputs.next();
      assertEquals(file, outputFile.getFile());
      assertEquals(inputs.next(), outputFile.getOriginFiles().getFiles().iterator().next());
    }
  }

  @Test
  public void overriddenOutputPathLeavesTheInputAsItWas() throws Exception {
    File input = temp.newFile("in.txt");
    TestInputXml.write(input, "!a\n");
    final File written = new File(temp.getRoot(), "out.txt");
    ParsedInputXml parsed = parse(input);
    PipelinePluginOutput output = new PipelinePluginOutputImpl();

    new ShoutFilter() {
      @Override
      public File getOutputFilePath(InputFile inputFile) {
        return written;
      }
    }.run(parsed.getInput(), output, parsed.getContext());

    // The input keeps its original text, so the filtered lines went only to the overridden path.
    assertEquals("!a\n", TestInputXml.read(input));
    assertEquals("A", TestInputXml.read(written));
    OutputFile outputFile = output.getOutputFiles().getFiles().iterator().next();
    assertEquals(written, outputFile.getFile());
    assertEquals(input, outputFile.getOriginFiles().getFiles().iterator().next().getFile());
  }
}
