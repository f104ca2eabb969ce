/*
 * Runs a regular-expression replacement over every input file of a pipeline step. Each file's text
 * is read, and all matches are replaced. A file whose text is unchanged is passed through to the
 * outputs as it is. A changed file is written through getOutputFilePath and added as a new output.
 * Finally, the whole output list is logged and SUCCESS is returned.
 */
package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.InputFile;
import org.alrania.plugin.sdk.InputFileReader;
import org.alrania.plugin.sdk.InputFiles;
import org.alrania.plugin.sdk.OutputFile;
import org.alrania.plugin.sdk.OutputFileWriter;
import org.alrania.plugin.sdk.OutputFiles;

public class RegExReplacePlugin extends PipelinePlugin {

    private final String m_regex;
    private final String m_replacement;
    public RegExReplacePlugin(String regEx, String replacement) {
        if (regEx == null || regEx.length() == 0) {
            throw new IllegalArgumentException("regex cannot be null or empty.");
        }
        m_regex = regEx;
        // A null replacement counts as empty, so matches are deleted. The string follows
        // replaceAll rules, where "$1" means group one; for example, regex "a(b)" with "$1" turns
        // "ab" into "b".
        m_replacement = replacement == null ? "" : replacement;
    }

    @Override
    public final PluginResult run(PipelinePluginInput inputParams, PipelinePluginOutput outputParams, PipelinePluginContext context) throws Exception {

        InputFiles inputFiles = inputParams.getInputFiles();
        OutputFiles outputFiles = outputParams.getOutputFiles();

        InputFileReader inputFileReader = new InputFileReader();
        OutputFileWriter outputFileWriter = new OutputFileWriter();
        for (InputFile inputFile : inputFiles.getFiles()) {
            getDefaultLogger(context).fine("Now handling the file " + inputFile.getFile());
            String content = inputFileReader.read(inputFile);
            String newContent = content.replaceAll(m_regex, m_replacement);

            // The test compares references, not contents. In the unchanged branch, the input file
            // itself is registered as the output, keyed by its own path, and nothing is written.
            if (content == newContent) {
                getDefaultLogger(context).fine("The file did not change.");
                outputFiles.add(inputFile.getFile(), inputFile);
            } else {
                getDefaultLogger(context).fine("A new file was generated.");
                OutputFile outputFile = createOutputFile(inputFile, newContent, outputFileWriter);
                outputFiles.add(outputFile);
            }
        }

        getDefaultLogger(context).fine("These are the output files:");
        StringBuilder fileNames = new StringBuilder();
        // This reads the output list back from outputParams and logs every entry in it, one path
        // per line, as a single message.
        for (OutputFile outputFile : outputParams.getOutputFiles().getFiles()) {
            fileNames.append(outputFile.getFile()).append("\n");
        }
        getDefaultLogger(context).fine(fileNames.toString());
        return PluginResult.SUCCESS;
    }

    /**
     * Writes the new content to the path returned by getOutputFilePath().
     */
    private OutputFile createOutputFile(InputFile inputFile, String newContent, OutputFileWriter outputFileWriter) {
        File outputFilePath = getOutputFilePath(inputFile);
        return outputFileWriter.write(outputFilePath, newContent, inputFile);
    }

    /**
     * This is public and not final, so a subclass can redirect where changed content goes. By
     * default it returns the input's own path.
     */
    public File getOutputFilePath(InputFile inputFile) {
        return inputFile.getFile();
    }
}
