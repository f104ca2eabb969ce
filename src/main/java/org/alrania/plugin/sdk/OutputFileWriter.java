/*
 * Writes text, either one string or an array of lines, to files in a charset chosen at
 * construction, and pairs each written file with an OutputFile record. The overloads that take a
 * File build that record through OutputFileFactory, linked to the given input file or input files.
 * They then write through writeSilently, which stores an IOException as a log message on the
 * record instead of throwing it. The overloads that take an existing OutputFile let the
 * IOException reach the caller. Both paths end in a writeImpl method that opens, fills and closes
 * the file.
 */
package org.alrania.plugin.sdk;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class OutputFileWriter {

  /**
   * Passed by name to OutputStreamWriter, so an unknown charset is not rejected here but surfaces
   * as an IOException when a write starts.
   */
  private final String m_charSetName;

  public OutputFileWriter() {
    // Takes the platform's default charset, so the bytes written can differ between machines.
    this(Charset.defaultCharset().name());
  }

  public OutputFileWriter(String charSetName) {
    if (charSetName == null) {
      throw new IllegalArgumentException("charsetName cannot be null.");
    }
    m_charSetName = charSetName;
  }
  
  /**
   * Overwrites the input file's own file and records that input file as the source of the result.
   */
  public OutputFile replace(InputFile inputFile, String content) {
    return write(inputFile.getFile(), content, inputFile);
  }

  public OutputFile write(File file, String content, InputFile inputFile) {
    OutputFile outputFile;
    // A null input file gives an OutputFile with no source link instead of failing.
    if (inputFile != null) {
      outputFile = OutputFileFactory.newOutputFile(file, inputFile);
    } else {
      outputFile = OutputFileFactory.newOutputFile(file);  
    }
    writeSilently(outputFile, content);
    return outputFile;
  }

  public OutputFile write(File file, String content, InputFiles inputFiles) {
    OutputFile outputFile = OutputFileFactory.newOutputFile(file, inputFiles);
    writeSilently(outputFile, content);
    return outputFile;
  }
  
  public OutputFile replace(InputFile inputFile, String[] lines) {
    return write(inputFile.getFile(), lines, inputFile);
  }

  public OutputFile write(File file, String[] lines, InputFile inputFile) {
    OutputFile outputFile;
    if (inputFile != null) {
      outputFile = OutputFileFactory.newOutputFile(file, inputFile);
    } else {
      outputFile = OutputFileFactory.newOutputFile(file);  
    }
    writeSilently(outputFile, lines);
    return outputFile;
  }

  public OutputFile write(File file, String[] lines, InputFiles inputFiles) {
    OutputFile outputFile = OutputFileFactory.newOutputFile(file, inputFiles);
    writeSilently(outputFile, lines);
    return outputFile;
  }

  /**
   * Writes to a record built earlier and lets IOException reach the caller, so the record's log
   * message is left untouched.
   */
  public void write(OutputFile outputFile, String content) throws IOException {
    writeImpl(outputFile.getFile(), content);
  }

  public void write(OutputFile outputFile, String[] lines) throws IOException {
    writeImpl(outputFile.getFile(), lines);
  }

  private void writeSilently(OutputFile outputFile, String content) {
    try {
      writeImpl(outputFile.getFile(), content);
    } catch (IOException ex) {
      outputFile.setLogMessage(new ExceptionLogMessage(ex));
    }
  }

  private void writeImpl(File file, String content) throws IOException {
    // Null content still opens and truncates the file, leaving it empty.
    String actualContent = content == null ? "" : content;
    BufferedWriter writer = null;
    // Opened before the try block: if opening fails there is nothing to close and the IOException
    // goes straight up.
    FileOutputStream stream = new FileOutputStream(file);
    try {
      writer = new BufferedWriter(new OutputStreamWriter(stream, 
          m_charSetName));
      writer.write(actualContent);
      // Closing flushes the rest, so its failure propagates; a second close does nothing.
      writer.close();
    } finally {
      PluginIoUtils.close(writer);
      // Also closes the file when there is no writer, or when closing the writer failed.
      PluginIoUtils.close(stream);
    }
  }

  private void writeSilently(OutputFile outputFile, String[] lines) {
    try {
      writeImpl(outputFile.getFile(), lines);
    } catch (IOException ex) {
      outputFile.setLogMessage(new ExceptionLogMessage(ex));
    }
  }

  private void writeImpl(File file, String[] lines) throws IOException {
    String[] actualLines = lines == null ? new String[0] : lines;
    BufferedWriter writer = null;
    FileOutputStream stream = new FileOutputStream(file);
    try {
      writer = new BufferedWriter(new OutputStreamWriter(stream, 
          m_charSetName));
      // Lines are joined by the platform line separator with none after the last, so {"a","b"}
      // writes a, separator, b; an empty or null array leaves an empty file.
      for(int i = 0, len = actualLines.length; i < len; ++i){
        if (i > 0) {
          writer.newLine();
        }
        writer.write(actualLines[i]);
      }
      writer.close();
    } finally {
      PluginIoUtils.close(writer);
      // Also closes the file when there is no writer, or when closing the writer failed.
      PluginIoUtils.close(stream);
    }
  }

}
