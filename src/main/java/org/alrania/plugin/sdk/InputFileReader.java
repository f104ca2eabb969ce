package org.alrania.plugin.sdk;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Util class to read plug-in file input.
 * <p>
 * All the methods defined in this class may throw {@code IOException} when reading data.
 *
 */
public final class InputFileReader {

  private final String m_charSetName;

  /**
   * Default constructor that uses the default charset to read the file.
   *
   * @see Charset#defaultCharset()
   */
  public InputFileReader() {
    // Reads with the platform default charset, as named when this reader is created.
    this(Charset.defaultCharset().name());
  }

  /**
   * Constructs an input reader using a given character set.
   *
   * @param charsetName the name of the character set to be used for reading files
   * @throws IllegalArgumentException if {@code charsetName} is {@code null}
   * @see Charset#forName(String)
   */
  public InputFileReader(String charsetName) {
    if (charsetName == null) {
      throw new IllegalArgumentException("charsetName cannot be null.");
    }
    // The name is not checked here. An unknown charset surfaces on read as
    // UnsupportedEncodingException, which is an IOException.
    m_charSetName = charsetName;
  }

  /**
   * Reads an entire file and returns its contents.
   * <p>
   * The whole content is read at once, so use this method carefully as content size may be large.
   *
   * @param file the input file to read
   * @return the whole content of the file
   * @throws IOException if an I/O error happens during file reading
   */
  public String read(InputFile file) throws IOException {

    // A missing or unreadable file throws FileNotFoundException here, before any reading.
    FileInputStream stream = new FileInputStream(file.getFile());
    try {
      return read(new InputStreamReader(stream, m_charSetName));
    } finally {
      // Also closes the file when an unsupported charset name leaves no reader to close it.
      PluginIoUtils.close(stream);
    }
  }

  /**
   * Reads all the content of an InputStreamReader into a String.
   *
   * @return the content of the file
   */
  private static String read(InputStreamReader isReader) throws IOException {

    BufferedReader reader = null;
    try {

      reader = new BufferedReader(isReader);

      // Reads in 2048-char chunks. Only readChars of them are appended because the last read may
      // fill the buffer only partly.
      char[] readBuf = new char[2048];
      StringBuilder fileContents = new StringBuilder();
      int readChars = -1;

      while ((readChars = reader.read(readBuf)) != -1) {
        fileContents.append(new String(readBuf, 0, readChars));
      }
      return fileContents.toString();

    } finally {
      // Closing the BufferedReader also closes the wrapped reader and the file stream.
      PluginIoUtils.close(reader);
    }
  }

  /**
   * Reads all the content of an input file line by line.
   * <p>
   * The whole content is read at once, so use this method carefully as content size may be large.
   * All trailing EOL characters are trimmed upon reading.
   *
   * @param file the input file to read
   * @return the file contents trimmed of EOL characters as an array of strings
   * @throws IOException if an I/O error happens during file reading
   */
  public String[] readLines(InputFile file) throws IOException {

    FileInputStream stream = new FileInputStream(file.getFile());
    try {
      return readLines(new InputStreamReader(stream, m_charSetName));
    } finally {
      // Also closes the file when an unsupported charset name leaves no reader to close it.
      PluginIoUtils.close(stream);
    }
  }

  /**
   * Reads all the content of an InputStreamReader into an array of lines.
   *
   * @return the content of the file trimmed of EOL characters as an array of strings
   */
  private static String[] readLines(InputStreamReader isReader) throws IOException {

    BufferedReader reader = null;
    try {

      reader = new BufferedReader(isReader);

      List<String> fileLines = new ArrayList<String>();
      String line = null;

      // readLine strips "\n", "\r" or "\r\n", and a final terminator adds no empty line:
      // "a\r\nb\n" gives ["a", "b"]. An empty file gives an empty array.
      while ((line = reader.readLine()) != null) {
        fileLines.add(line);
      }
      return fileLines.toArray(new String[fileLines.size()]);

    } finally {
      PluginIoUtils.close(reader);
    }
  }
}
