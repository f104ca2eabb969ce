package org.alrania.plugin.sdk.pipeline;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrania.plugin.sdk.ExceptionLogMessage;
import org.alrania.plugin.sdk.AlraniaPlugin;
import org.alrania.plugin.sdk.AlraniaPluginException;
import org.alrania.plugin.sdk.Version;

/**
 * <p>
 * Abstract Alrania plugin implementation. Alrania pipeline plugins should
 * extend this class and implement the {@link PipelinePlugin#run(PipelinePluginInput, PipelinePluginOutput, PipelinePluginContext) run} method.
 * </p>
 * <p>
 * The plugin reads a file called {@code input.xml} from its working directory
 * (the directory where the plugin is launched from). This file contains metadata
 * and content necessary for plugin execution. Once it has been parsed, the plugin's
 * {@link PipelinePlugin#run(PipelinePluginInput, PipelinePluginOutput, PipelinePluginContext) run} method is executed.
 * </p>
 * <p>
 * Results of execution are provided by modifying the information provided in the
 * output parameter, an instance of {@link PipelinePluginOutput}. Once the
 * {@link PipelinePlugin#run(PipelinePluginInput, PipelinePluginOutput, PipelinePluginContext) run} method
 * has finished, the output is written to {@code output.xml} in the working directory.
 * </p>
 */
public abstract class PipelinePlugin implements AlraniaPlugin
{
    private static final String INPUT_XML =
        "input.xml";

    private static final String OUTPUT_XML =
        "output.xml";

    private final File m_workingDir;

    private ParsingWarnings m_inputParsingWarnings;

    protected PipelinePlugin()
    {
        // Read once at construction. input.xml and output.xml are both resolved against this
        // directory.
        m_workingDir = new File(System.getProperty("user.dir"));
    }

    /**
     * <p>
     * The main method for Alrania plugin execution. This method is invoked
     * when the plugin is run.
     * </p>
     * 
     * @param inputParameters
     *            An input object providing access to the input file(s).
     * 
     * @param outputParameters
     *            An output object that is used by implementations to define
     *            their results, such as output files and a log message.
     * 
     * @param context
     *            A context object providing access to metadata related to the
     *            plugin environment (including version information,
     *            plugin home, data elements, etc.).
     * 
     * @return The result of the plugin execution, either success or failure. Any
     *         result other than {@code SUCCESS} makes the plugin process exit with
     *         a non-zero status.
     * 
     * @see PipelinePluginOutput
     * @see PipelinePluginContext
     * @throws Exception If an exception is thrown, a log message is built from it
     *            and the execution is treated as a failure.
     */
    public abstract PluginResult run(PipelinePluginInput inputParameters,
                                     PipelinePluginOutput outputParameters,
                                     PipelinePluginContext context) throws Exception;

    /**
     * Entry point. Any Throwable escaping runImpl, Errors included, is printed and the process
     * exits with status 1.
     */
    public final void run()
    {
        try
        {
            runImpl();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * The output writer is created from the parsed context before run is called, so a failing run
     * can still be reported in output.xml. Every path ends in System.exit.
     */
    private void runImpl()
    {
        ParsedInputXml parsedXml = parseInputXml();

        // If the input.xml file cannot be parsed properly, the plugin cannot continue.
        if (parsedXml == null)
        {
            // parseInputXml has already written the error to output.xml or printed it.
            System.exit(1);
            return;
        }

        // The writer is chosen by the pipeline spec version read from input.xml.
        OutputXmlWriter outputWriter = createOutputWriter(parsedXml.getContext());
        
        // If we can't write errors out, there's nothing we can do.
        if (outputWriter == null)
            System.exit(1);

        PipelinePluginOutput outputParameters = createEmptyOutput();

        // Stays FAILURE if run throws, so an exception always gives exit status 1.
        PluginResult result = PluginResult.FAILURE;
        try
        {
            result = run(parsedXml.getInput(), outputParameters, parsedXml.getContext());
        }
        catch (Exception e) 
        {
            // Replaces any log message that run had set before throwing.
            outputParameters.setLogMessage(new ExceptionLogMessage(e));
        }

        if (m_inputParsingWarnings.hasWarnings())
        {
            // Parsing warnings go to the plugin's own log under <server home>/log/plugin.
            for (String warning : m_inputParsingWarnings.getWarnings())
                getDefaultLogger(parsedXml.getContext()).warning(warning);
        }

        // Output is written after a failed run too, with the exception's log message and any files
        // already added.
        writeOutput(outputParameters, outputWriter, parsedXml.getContext());

        // Only SUCCESS gives status 0; any other result, including null, gives 1.
        System.exit(result == PluginResult.SUCCESS ? 0 : 1);
    }

    protected final Logger getDefaultLogger(PipelinePluginContext context)
    {
        String className = getClass().getName();
        return getLogger(context, className);
    }

    /**
     * The factory rejects a null name or one containing "/", "\" or ".." with
     * IllegalArgumentException.
     */
    protected final Logger getLogger(PipelinePluginContext context, String name)
    {
        PipelinePluginLogFactory factory = PipelinePluginLogFactory.getFactory(context);
        return factory.getLogger(name, Level.ALL);
    }

    private File getInputXml()
    {
        return new File(m_workingDir, INPUT_XML);
    }

    private File getOutputXml()
    {
        return new File(m_workingDir, OUTPUT_XML);
    }

    private OutputXmlWriter createOutputWriter(PipelinePluginContext context)
    {
        return createOutputWriter(context.getPipelinePluginSpecVersion());
    }
    
    /**
     * Returns null when no writer exists for the version; the exception is only printed.
     */
    private OutputXmlWriter createOutputWriter(Version pipelineVersion)
    {
        try
        {
            return OutputXmlWriter.getWriter(pipelineVersion, getOutputXml());
        }
        catch (AlraniaPluginException e)
        {
            handleExceptionThatCannotBeWrittenToOutputXml(e);
            return null;
        }
    }

    /**
     * Returns null after trying to report a parse failure. Warnings are stored only on success, so
     * m_inputParsingWarnings stays null otherwise.
     */
    private ParsedInputXml parseInputXml()
    {
        try
        {
            File inputXml = getInputXml();
            InputXmlParser inputParser = InputXmlParser.getParser(inputXml);
            ParsedInputXml parsedInput = inputParser.parse(inputXml);
            m_inputParsingWarnings = inputParser.getWarnings();
            return parsedInput;
        }
        catch (AlraniaPluginException e)
        {
            handleInputParsingError(e);
            return null;
        }
    }

    /**
     * Without a parsed context, the error is written under the SDK's current pipeline spec
     * version. If output.xml cannot be written, both the original error and the write error are
     * printed.
     */
    private void handleInputParsingError(Exception e)
    {
        try
        {
            OutputXmlWriter outputWriter = createOutputWriter(PipelinePluginSpecificationVersion.current());
            if (outputWriter != null)
            {
                outputWriter.writeError(e);
            }
            else
            {
                handleExceptionThatCannotBeWrittenToOutputXml(e);
            }
        }
        catch (IOException e2)
        {
            handleExceptionThatCannotBeWrittenToOutputXml(e);
            handleExceptionThatCannotBeWrittenToOutputXml(e2);
        }
    }

    private PipelinePluginOutput createEmptyOutput()
    {
        return new PipelinePluginOutputImpl();
    }

    private void writeOutput(PipelinePluginOutput outputParameters,
                             OutputXmlWriter outputXmlWriter,
                             PipelinePluginContext context)
    {
        try
        {
            outputXmlWriter.writeXml(outputParameters, context);
        }
        catch (Exception e)
        {
            handleWriteOutputException(e);
            // Output could not be written, so the status is 1 whatever the plugin returned.
            System.exit(1);
        }
    }

    private void handleWriteOutputException(Exception e)
    {
        handleExceptionThatCannotBeWrittenToOutputXml(e);
    }

    private void handleExceptionThatCannotBeWrittenToOutputXml(Exception e)
    {
        e.printStackTrace();
    }
}
