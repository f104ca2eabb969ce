package org.alrania.plugin.sdk.pipeline;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.alrania.plugin.sdk.example.RegExReplaceExample;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Writes input.xml files as the Alrania Server would, and runs the example plug-in on them.
 */
final class TestInputXml {

  private TestInputXml() {
  }

  /** The server, operating system, operation and plug-in home, with the server home given. */
  static String context(File serverHome) {
    return "<AlraniaServer Version=\"2.2.8.3767\" Home=\"" + serverHome.getAbsolutePath() + "\"/>"
        + "<OperatingSystem Name=\"Linux\"/>"
        + "<Operation Name=\"Publish\" Id=\"7\"/>"
        + "<PluginHome>plugins/test</PluginHome>";
  }

  /** Writes dir/input.xml with the given elements inside the two root elements. */
  static File writeInputXml(File dir, String elements) throws IOException {
    File inputXml = new File(dir, "input.xml");
    write(inputXml, "<AlraniaPlugin SpecVersion=\"1.0\"><PipelinePluginInput SpecVersion=\"1.0\">"
        + elements + "</PipelinePluginInput></AlraniaPlugin>");
    return inputXml;
  }

  /** Writes dir/input.xml and parses it as PipelinePlugin does. */
  static ParsedInputXml parse(File dir, String elements) throws Exception {
    File inputXml = writeInputXml(dir, elements);
    return InputXmlParser.getParser(inputXml).parse(inputXml);
  }

  static void write(File file, String content) throws IOException {
    Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
  }

  static String read(File file) throws IOException {
    return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
  }

  /** Starts RegExReplaceExample in its own JVM with dir as working directory; returns its status. */
  static int runExample(File dir, String... args) throws Exception {
    List<String> command = new ArrayList<String>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), RegExReplaceExample.class.getName()));
    command.addAll(Arrays.asList(args));
    Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
        .redirectOutput(new File(dir, "console.txt")).start();
    return process.waitFor();
  }

  static Document readOutputXml(File dir) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File(dir, "output.xml"));
  }

  /** The DataElement of output.xml with the given name, or null. */
  static Element dataElement(Document output, String name) {
    NodeList dataElements = output.getElementsByTagName("DataElement");
    for (int i = 0; i < dataElements.getLength(); i++) {
      Element dataElement = (Element) dataElements.item(i);
      if (dataElement.getAttribute("Name").equals(name)) {
        return dataElement;
      }
    }
    return null;
  }
}
