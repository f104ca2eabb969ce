/*
 * Tests PipelinePlugin.getLogger: a named logger writes to log/plugin/<name>0.log under the server
 * home given in the context. Names holding a slash or a backslash, or starting with two dots, are
 * refused.
 */
package org.alrania.plugin.sdk.pipeline;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginLoggingTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void loggerWritesUnderTheServerHomeAndRefusesPathsInItsName() throws Exception {
    File serverHome = temp.newFolder("server");
    PipelinePluginContext context =
        TestInputXml.parse(temp.getRoot(), TestInputXml.context(serverHome)).getContext();
    PipelinePlugin plugin = new RegExReplacePlugin("x", "y");

    plugin.getLogger(context, "audit").info("checked 3 files");

    String log = TestInputXml.read(new File(serverHome, "log/plugin/audit0.log"));
    assertTrue(log, log.contains("checked 3 files"));
    // Each of these names is refused with IllegalArgumentException.
    for (String name : new String[] {"a/b", "a\\b", "..audit"}) {
      assertThrows(IllegalArgumentException.class, () -> plugin.getLogger(context, name));
    }
  }
}
