/*
 * Runs RegExReplaceExample in a separate JVM and checks its exit status, the files it rewrote and
 * the output.xml it wrote. A successful run exits with 0 and lists the data elements and every
 * input file with its origin. Unparsable input.xml exits with 1 and logs an error in output.xml,
 * and an output.xml that cannot be written also exits with 1. Other tests check that escaped
 * markup in a string data element survives the round trip, and that an unknown data element type
 * is reported in the plug-in's own log under the server home.
 */
package org.alrania.plugin.sdk.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the example plug-in as the Alrania Server does: in its own process, in a working directory
 * that holds input.xml.
 */
public class PluginRunTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void rewritesMatchingFileAndReportsAllFilesWithOrigins() throws Exception {
    File dir = temp.getRoot();
    TestInputXml.write(new File(dir, "a.txt"), "the colour red");
    TestInputXml.write(new File(dir, "b.txt"), "nothing here");
    // File names are relative here, yet output.xml reports them as absolute paths under dir, as
    // the loop below expects.
    TestInputXml.writeInputXml(dir, TestInputXml.context(dir)
        + "<DataElements><DataElement Name=\"copies\" Type=\"int\">3</DataElement>"
        + "<DataElement Name=\"due\" Type=\"date\" IsNull=\"true\"/></DataElements>"
        + "<Files><File Name=\"a.txt\"/><File Name=\"b.txt\"/></Files>");

    // "colou?r" matches "colour" in a.txt only; b.txt has no match.
    assertEquals(0, TestInputXml.runExample(dir, "colou?r", "hue"));

    assertEquals("the hue red", TestInputXml.read(new File(dir, "a.txt")));
    assertEquals("nothing here", TestInputXml.read(new File(dir, "b.txt")));
    Document output = TestInputXml.readOutputXml(dir);
    // Both data elements are written back to output.xml, the null one with IsNull="true" instead
    // of a value.
    assertEquals(2, output.getElementsByTagName("DataElement").getLength());
    Element copies = TestInputXml.dataElement(output, "copies");
    assertEquals("int", copies.getAttribute("Type"));
    assertEquals("3", copies.getTextContent());
    assertEquals("true", TestInputXml.dataElement(output, "due").getAttribute("IsNull"));
    // There is one Origin per file, including the unchanged b.txt. Each sits inside its output
    // file element and names the same absolute path as that file.
    NodeList origins = output.getElementsByTagName("Origin");
    assertEquals(2, origins.getLength());
    for (int i = 0; i < 2; i++) {
      String name = new File(dir, i == 0 ? "a.txt" : "b.txt").getAbsolutePath();
      Element origin = (Element) origins.item(i);
      assertEquals(name, ((Element) origin.getParentNode()).getAttribute("Name"));
      assertEquals(name, ((Element) origin.getElementsByTagName("File").item(0))
          .getAttribute("Name"));
    }
  }

  @Test
  public void unparsableInputGivesStatusOneAndAnErrorLog() throws Exception {
    File dir = temp.getRoot();
    // A parse failure still produces an output.xml that carries an Error log, and the run exits
    // with 1.
    TestInputXml.write(new File(dir, "input.xml"), "this is not XML");

    assertEquals(1, TestInputXml.runExample(dir, "x", "y"));

    Element log = (Element) TestInputXml.readOutputXml(dir).getElementsByTagName("Log").item(0);
    assertEquals("Error", log.getAttribute("Severity"));
    assertTrue(log.getTextContent().contains("Failed to parse input.xml"));
  }

  @Test
  public void stringDataElementWithMarkupCharactersComesBackIntact() throws Exception {
    File dir = temp.getRoot();
    // The input escapes & and <, and output.xml read back through a DOM parser must give the plain
    // characters, so the plug-in escaped them again when writing.
    TestInputXml.writeInputXml(dir, TestInputXml.context(dir) + "<DataElements>"
        + "<DataElement Name=\"note\" Type=\"string\">a &amp; b, x&lt;y</DataElement>"
        + "</DataElements>");

    assertEquals(0, TestInputXml.runExample(dir, "x", "y"));

    Element note = TestInputXml.dataElement(TestInputXml.readOutputXml(dir), "note");
    assertEquals("string", note.getAttribute("Type"));
    assertEquals("a & b, x<y", note.getTextContent());
  }

  @Test
  public void unknownDataElementTypeIsReportedInThePluginLog() throws Exception {
    File dir = temp.getRoot();
    File serverHome = temp.newFolder("server");
    // The server home is its own folder, so the plug-in log is looked for there, named after the
    // plug-in class.
    TestInputXml.writeInputXml(dir, TestInputXml.context(serverHome) + "<DataElements>"
        + "<DataElement Name=\"odd\" Type=\"weird\">1</DataElement></DataElements>");

    // An unknown type is not a failure: the run still exits with 0.
    assertEquals(0, TestInputXml.runExample(dir, "x", "y"));

    String log = TestInputXml.read(new File(serverHome,
        "log/plugin/" + RegExReplacePlugin.class.getName() + "0.log"));
    assertTrue(log, log.contains("Unknown DataElement type: weird. This DataElement is ignored."));
  }

  @Test
  public void outputXmlThatCannotBeWrittenGivesStatusOne() throws Exception {
    File dir = temp.getRoot();
    // The input holds only the context, with no data elements and no files.
    TestInputXml.writeInputXml(dir, TestInputXml.context(dir));
    // /dev/full opens, then fails the flush at close, as a full disk does.
    assumeTrue(new File("/dev/full").exists());
    // output.xml is a link to the device, so writing it fails when the stream is closed.
    Files.createSymbolicLink(new File(dir, "output.xml").toPath(), Paths.get("/dev/full"));

    // A failed write of output.xml turns into exit status 1.
    assertEquals(1, TestInputXml.runExample(dir, "x", "y"));
  }
}
