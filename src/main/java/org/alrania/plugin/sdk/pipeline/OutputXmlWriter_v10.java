/*
 * Writes the output.xml document for version 1.0 of the pipeline plugin specification, either from
 * a finished plugin run or from a single exception. Both paths first build the whole document in
 * an XmlStringBuilder and only then write it to the file given at construction. Nothing touches
 * the file until building is done. The builder works like a stack: every addElement is matched by
 * a closeElement, and writePreamble opens the two outer elements that closeXml later closes. A
 * normal run writes DataElements, then Files when there are any, then the run's Log; an error
 * writes just one Log built from the exception.
 */
package org.alrania.plugin.sdk.pipeline;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.lang.StringEscapeUtils;
import org.alrania.plugin.sdk.DataElement;
import org.alrania.plugin.sdk.ExceptionLogMessage;
import org.alrania.plugin.sdk.InputFile;
import org.alrania.plugin.sdk.InputFiles;
import org.alrania.plugin.sdk.LogMessage;
import org.alrania.plugin.sdk.OutputFile;
import org.alrania.plugin.sdk.PluginSpecificationVersion;
import org.alrania.plugin.sdk.Version;
import org.alrania.util.xml.XmlStringBuilder;

/**
 * Class to write output.xml for version 1.0 of the {@link PipelinePluginSpecificationVersion}.
 */
final class OutputXmlWriter_v10 extends OutputXmlWriter
{
    /**
     * Destination of both writeXml and writeError; each write replaces whatever the file held
     * before.
     */
    private final File m_file;

    OutputXmlWriter_v10(File file)
    {
        m_file = file;
    }

    @Override
    public void writeXml(PipelinePluginOutput output, PipelinePluginContext context) throws IOException
    {
        XmlStringBuilder xmlBuilder = buildXml(output, context);
        createOutputFile(xmlBuilder, m_file);
    }

    @Override
    public void writeError(Exception e) throws IOException
    {
        // PipelinePlugin.handleInputParsingError calls this when input.xml could not be parsed, so
        // there is no context, and the current versions (1.0 for the pipeline specification) are
        // written instead of parsed ones.
        XmlStringBuilder xmlBuilder = new XmlStringBuilder();

        writePreamble(xmlBuilder,
                      PluginSpecificationVersion.current(),
                      PipelinePluginSpecificationVersion.current());
        
        writeException(e, xmlBuilder);

        closeXml(xmlBuilder);

        createOutputFile(xmlBuilder, m_file);
    }

    private XmlStringBuilder buildXml(PipelinePluginOutput output, PipelinePluginContext context)
    {
        XmlStringBuilder xmlBuilder = new XmlStringBuilder();

        // The order of these calls fixes the order in the file: DataElements, then an optional
        // Files, then an optional Log.
        writePreamble(xmlBuilder, context);
        
        writeDataElements(output, context, xmlBuilder);

        writeFiles(output, xmlBuilder);
        
        writeOutputLog(output, xmlBuilder);
        
        closeXml(xmlBuilder);

        return xmlBuilder;
    }

    private void writePreamble(XmlStringBuilder xmlBuilder, PipelinePluginContext context)
    {
        // Takes both versions from the parsed context, so the output repeats the versions read
        // from the input.
        writePreamble(xmlBuilder,
                      context.getPluginSpecVersion(),
                      context.getPipelinePluginSpecVersion());
    }
    
    /**
     * Opens two nested elements, AlraniaPlugin and PipelinePluginOutput, and leaves both open.
     * closeXml must follow once to close them.
     */
    private void writePreamble(XmlStringBuilder xmlBuilder, Version pluginSpecVersion, Version pipelinePluginSpecVersion)
    {
        xmlBuilder.addElement("AlraniaPlugin");
        xmlBuilder.addAttribute("SpecVersion", pluginSpecVersion.toString());
        
        xmlBuilder.addElement("PipelinePluginOutput");
        xmlBuilder.addAttribute("SpecVersion", pipelinePluginSpecVersion.toString());
    }

    private void closeXml(XmlStringBuilder xmlBuilder)
    {
        // Closes PipelinePluginOutput, then AlraniaPlugin; every nested element must already be
        // closed, or these calls would close the wrong elements.
        xmlBuilder.closeElement();
        xmlBuilder.closeElement();
    }

    private void writeDataElements(PipelinePluginOutput output, PipelinePluginContext context, XmlStringBuilder xmlBuilder)
    {
        // All data elements of the context are written back to Alrania.
        xmlBuilder.addElement("DataElements");
        // Written even when the collection is empty, which gives an empty DataElements element.
        for (DataElement<?> dataElement : context.getDataElements().getDataElements())
            writeDataElement(dataElement, xmlBuilder);
        
        xmlBuilder.closeElement();
    }    

    private void writeDataElement(DataElement<?> dataElement, XmlStringBuilder xmlBuilder)
    {
        xmlBuilder.addElement("DataElement");
        xmlBuilder.addAttribute("Name", dataElement.getName());
        xmlBuilder.addAttribute("Type", dataElement.getDataType().toString());

        // A null value is marked only by IsNull="true" and has no element text; otherwise the
        // string form is XML-escaped, e.g. a<b is written as a&lt;b.
        if (dataElement.getValue() == null)
            xmlBuilder.addAttribute("IsNull", "true");
        else
            xmlBuilder.setElementValue(StringEscapeUtils.escapeXml(dataElement.getValueAsString()));
        
        xmlBuilder.closeElement();
    }

    private void writeFiles(PipelinePluginOutput output, XmlStringBuilder xmlBuilder)
    {
        // hasReplacementFiles is true only when the output file collection is non-empty, so a run
        // with no files omits the Files element entirely rather than writing an empty one.
        if (!output.hasReplacementFiles())
            return;
        
        xmlBuilder.addElement("Files");
        for (OutputFile file : output.getOutputFiles().getFiles())
            writeFile(file, xmlBuilder);
        
        xmlBuilder.closeElement();
    }

    private void writeFile(OutputFile file, XmlStringBuilder xmlBuilder)        
    {
        xmlBuilder.addElement("File");
        // getAbsolutePath resolves a relative File against the plugin's working directory before
        // it is written.
        xmlBuilder.addAttribute("Name", file.getFile().getAbsolutePath());
        
        // The file's own Log, if any, comes before its Origin list inside the File element.
        writeFileLog(file, xmlBuilder);
        writeFileOrigin(file, xmlBuilder);

        xmlBuilder.closeElement();        
    }

    private void writeFileLog(OutputFile file, XmlStringBuilder xmlBuilder)
    {
        LogMessage log = file.getLogMessage();
        if (log != null)
            writeLogMessage(log, xmlBuilder);
    }

    private void writeFileOrigin(OutputFile file, XmlStringBuilder xmlBuilder)
    {
        InputFiles originFiles = file.getOriginFiles();
        // No origins means no Origin element; each origin becomes an empty File element carrying
        // only its absolute path.
        if (originFiles.isEmpty())
            return;
        
        xmlBuilder.addElement("Origin");
        for (InputFile originFile : originFiles.getFiles())
        {
            xmlBuilder.addElement("File");
            xmlBuilder.addAttribute("Name", originFile.getFile().getAbsolutePath());
            xmlBuilder.closeElement();
        }
        xmlBuilder.closeElement();
    }

    private void writeOutputLog(PipelinePluginOutput output, XmlStringBuilder xmlBuilder)
    {
        // At most one top-level Log; when run threw, it holds the exception message, because
        // PipelinePlugin replaces the log message in that case.
        LogMessage log = output.getLogMessage();
        if (log != null)
            writeLogMessage(log, xmlBuilder);
    }

    private void writeLogMessage(LogMessage logMessage, XmlStringBuilder xmlBuilder)
    {
        xmlBuilder.addElement("Log");
        xmlBuilder.addAttribute("Severity", logMessage.getSeverity().toString());
        // Severity comes from toString; the message is escaped before it is set as the element
        // text.
        xmlBuilder.setElementValue(StringEscapeUtils.escapeXml(logMessage.getMessage()));
        xmlBuilder.closeElement();
    }

    private void writeException(Exception e, XmlStringBuilder xmlBuilder)
    {
        // Wrapping the exception as a LogMessage gives the error document the same Log shape as a
        // normal run.
        LogMessage logMessage = new ExceptionLogMessage(e);
        writeLogMessage(logMessage, xmlBuilder);
    }

    private void createOutputFile(XmlStringBuilder xmlBuilder, File file) throws IOException
    {
        BufferedWriter writer = null;
        try
        {
            // FileWriter truncates an existing file and encodes with the platform default charset.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(xmlBuilder.getXml());
            // Closing flushes the rest of the XML, so its failure propagates too.
            writer.close();
        }
        finally        
        {
            if (writer != null)
            {
                // Does nothing once closed above. After a failed write, a close failure is printed
                // and swallowed, so the IOException from write propagates.
                try
                {
                    writer.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
