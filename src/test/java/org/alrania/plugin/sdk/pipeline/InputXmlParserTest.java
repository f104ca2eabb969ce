/*
 * Tests InputXmlParser on input.xml files written by TestInputXml. Parsing gives a ParsedInputXml
 * whose context holds the server, operating system, operation, pipeline position, plug-in home and
 * data elements, and whose input lists the files. The tests read every field back, check that
 * malformed values are refused, and check that a data element with an unknown type is dropped with
 * a warning. A refusal reaches the caller as a PipelinePluginException whose cause carries the
 * reason.
 */
package org.alrania.plugin.sdk.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Iterator;

import org.alrania.plugin.sdk.DataElements;
import org.alrania.plugin.sdk.DataType;
import org.alrania.plugin.sdk.InputFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InputXmlParserTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void readsEveryContextFieldAndTheInputFiles() throws Exception {
    ParsedInputXml parsed = TestInputXml.parse(temp.getRoot(),
        "<AlraniaServer Version=\"2.2.8.3767\" Home=\"/srv/alrania\"/>"
        + "<OperatingSystem Name=\"Linux\"/>"
        + "<Operation Name=\"Publish\" Guid=\"0d2f-7b4e\" Id=\"42\"/>"
        + "<PipelinePosition>Document</PipelinePosition>"
        + "<PluginHome>plugins/filter</PluginHome>"
        + "<DataElements><DataElement Name=\"copies\" Type=\"int\">3</DataElement>"
        + "<DataElement Name=\"customer\" Type=\"string\">Ada</DataElement>"
        + "<DataElement Name=\"due\" Type=\"date\" IsNull=\"true\"/></DataElements>"
        + "<Files><File Name=\"b.txt\"/><File Name=\"a.txt\"/></Files>");

    PipelinePluginContext context = parsed.getContext();
    assertEquals("2.2.8.3767", context.getAlraniaServerInfo().getVersion().toString());
    assertEquals(new File("/srv/alrania"), context.getAlraniaServerInfo().getServerHome());
    assertEquals("Linux", context.getOperatingSystemInfo().getName());
    // An OperatingSystem element without Version reads as an empty string, not null.
    assertEquals("", context.getOperatingSystemInfo().getVersion());
    assertEquals("Publish", context.getOperation().getName());
    assertEquals("0d2f-7b4e", context.getOperation().getGuid());
    // The Id attribute text becomes the long database ID; the Guid is kept as text.
    assertEquals(42L, context.getOperation().getDatabaseId());
    // The PipelinePosition text fills the entity type, while the relative position, given nowhere
    // here, reads as "unknown".
    assertEquals("unknown", context.getPipelinePosition().getRelativePosition());
    assertEquals("Document", context.getPipelinePosition().getEntityType());
    assertEquals(new File("plugins/filter"), context.getPluginHome());
    DataElements dataElements = context.getDataElements();
    assertEquals(3, dataElements.size());
    assertEquals(Integer.valueOf(3), dataElements.get("copies", DataType.INTEGER).getValue());
    assertEquals("Ada", dataElements.get("customer", DataType.STRING).getValue());
    // IsNull="true" gives a null DATE element even though the element has no text.
    assertTrue(dataElements.get("due", DataType.DATE).isNull());
    Iterator<InputFile> files = parsed.getInput().getInputFiles().getFiles().iterator();
    // Files come back in document order, not sorted: b.txt before a.txt.
    assertEquals(new File("b.txt"), files.next().getFile());
    assertEquals(new File("a.txt"), files.next().getFile());
  }

  @Test
  public void invalidInputIsRefused() throws Exception {
    String server = "<AlraniaServer Version=\"2.2\" Home=\"/srv\"/>";
    // The database ID must be a whole number, so "4x2" is refused.
    assertRefused(server + "<Operation Name=\"Publish\" Id=\"4x2\"/>", "Invalid database ID: 4x2");
    assertRefused(server + "<OperatingSystem Version=\"6.1\"/>",
        "The attribute Name is missing from the element OperatingSystem");
    // An element with no text counts as missing, even though its tags are present.
    assertRefused(server + "<PluginHome></PluginHome>", "Missing element value: PluginHome");
    // A value its type cannot convert fails the whole parse; the element is not just skipped.
    assertRefused(server + "<DataElements><DataElement Name=\"n\" Type=\"int\">three"
        + "</DataElement></DataElements>", "Invalid data element value");
  }

  /**
   * The reason is checked on the cause, since the PipelinePluginException wraps the specific
   * error.
   */
  private void assertRefused(String elements, String reason) {
    assertEquals(reason, assertThrows(PipelinePluginException.class,
        () -> TestInputXml.parse(temp.getRoot(), elements)).getCause().getMessage());
  }

  @Test
  public void unknownDataElementTypeIsSkippedNotGivenThePreviousType() throws Exception {
    // The DataElement elements sit directly in PipelinePluginInput, with no DataElements wrapper,
    // and the long one is still read.
    File inputXml = TestInputXml.writeInputXml(temp.getRoot(),
        "<DataElement Name=\"n\" Type=\"long\">5</DataElement>"
        + "<DataElement Name=\"odd\" Type=\"weird\">1</DataElement>");
    // The parser is kept in a variable so its warnings can be read after parsing.
    InputXmlParser parser = InputXmlParser.getParser(inputXml);

    DataElements dataElements = parser.parse(inputXml).getContext().getDataElements();

    // Only n remains: odd is not stored under the LONG type of the element read before it.
    assertEquals(1, dataElements.size());
    assertNull(dataElements.get("odd", DataType.LONG));
    assertEquals("Unknown DataElement type: weird. This DataElement is ignored.",
        parser.getWarnings().getWarnings().iterator().next());
  }
}
