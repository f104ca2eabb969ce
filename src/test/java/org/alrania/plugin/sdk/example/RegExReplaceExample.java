package org.alrania.plugin.sdk.example;

import org.alrania.plugin.sdk.pipeline.RegExReplacePlugin;

/**
 * The plug-in author's part: a main that the Alrania Server starts in a working directory holding
 * input.xml. It replaces each match of args[0] with args[1] in every input file.
 */
public final class RegExReplaceExample {

  public static void main(String[] args) {
    new RegExReplacePlugin(args[0], args[1]).run();
  }
}
