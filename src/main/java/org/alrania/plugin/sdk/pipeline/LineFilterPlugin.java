package org.alrania.plugin.sdk.pipeline;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.alrania.plugin.sdk.InputFile;
import org.alrania.plugin.sdk.InputFileReader;
import org.alrania.plugin.sdk.InputFiles;
import org.alrania.plugin.sdk.OutputFile;
import org.alrania.plugin.sdk.OutputFileFactory;
import org.alrania.plugin.sdk.OutputFileWriter;
import org.alrania.plugin.sdk.OutputFiles;

/**
 * Each input file produces exactly one output file, in input order.
 */
public abstract class LineFilterPlugin extends PipelinePlugin {
  private final InputFileReader m_reader;
  private final OutputFileWriter m_writer;

  public LineFilterPlugin() {
    m_reader = new InputFileReader();
    m_writer = new OutputFileWriter();
  }

  public LineFilterPlugin(String parentOutputDirectoryPath) {
    m_reader = new InputFileReader(parentOutputDirectoryPath);
    m_writer = new OutputFileWriter(parentOutputDirectoryPath);
  }

  @Override
  public final PluginResult run(PipelinePluginInput input, PipelinePluginOutput output, PipelinePluginContext context) throws Exception {
    InputFiles inputs = input.getInputFiles();
    OutputFiles outputs = output.getOutputFiles();

    for (InputFile file : inputs.getFiles()) {
      outputs.add(handle(file));
    }

    // Always SUCCESS. Any failure reaches the caller as an exception instead.
    return PluginResult.SUCCESS;
  }

  private OutputFile handle(InputFile file) throws IOException {
    boolean changed = false;
    String[] input = m_reader.readLines(file);
    List<String> output = new ArrayList<String>();

    for (String line : input) {
      String filteredLine = filter(line);

      // This compares references, so a filter must return the same String to leave a line
      // unchanged. An equal new string, or null, marks the file changed.
      if (filteredLine != line) {
        changed = true;
      }

      if (filteredLine != null) {
        output.add(filteredLine);
      }
    }

    // Unchanged files are not rewritten. The output refers to the input file.
    if (changed) {
      File outputFilePath = getOutputFilePath(file);
      String[] outputArray = output.toArray(new String[output.size()]);

      return m_writer.write(outputFilePath, outputArray, file);
    } else {
      return OutputFileFactory.newOutputFile(file);
    }
  }

  /**
   * Abstract method for filtering a single line.
   *
   * @param line input record to be filtered
   * @return output line, either <code>null</code> to skip the line, unmodified
   *         to leave line as is, or a replacement to change the line.
   */
  public abstract String filter(String line);

  /**
   * Overridable method for choosing the output file path.
   *
   * @param input input file
   * @return output file for writing to
   */
  public File getOutputFilePath(InputFile input) {
    // By default the output path is the input file itself, so a changed file is overwritten in
    // place.
    return input.getFile();
  }
}
