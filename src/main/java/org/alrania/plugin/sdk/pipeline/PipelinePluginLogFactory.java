package org.alrania.plugin.sdk.pipeline;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.alrania.plugin.sdk.AlraniaServerInfo;

/**
 * One factory per log root, shared by all callers with that root. Each factory caches its Logger
 * instances by trimmed name.
 */
final class PipelinePluginLogFactory
{
    private final static String LOG_FOLDER =
            "log" + File.separator + "plugin";

    /**
     * Accessed only through getFactory, which holds the class lock.
     */
    private final static Factories FACTORIES = new Factories();

    private final File m_logRoot;
    private final Map<String, Logger> m_loggers;

    private PipelinePluginLogFactory(File logRoot)
    {
        m_logRoot = logRoot;
        // A null root means no usable log folder; loggers are then created without a file handler.
        if (m_logRoot != null && !m_logRoot.exists())
            m_logRoot.mkdirs();

        m_loggers = new HashMap<String, Logger>();
    }

    static synchronized PipelinePluginLogFactory getFactory(PipelinePluginContext context)
    {
        if (context == null)
            throw new IllegalArgumentException("context cannot be null.");

        return FACTORIES.get(context);
    }

    /**
     * <p>
     * Retrieve a {@link Logger} instance for logging in the specified channel.
     * If a logger with that name does not exist, it will be created and added
     * to the collection of possible loggers.
     * </p>
     * 
     * @param loggerName
     *            The name of the channel that logs should be written to. Logs
     *            are written to a file under the {@code log/plugin} directory
     *            of the server home.
     * 
     * @return A {@link Logger} object with a {@link FileHandler} attached.
     *         ALL levels of logging are enabled.
     * 
     * @throws IllegalArgumentException Thrown if the name is null or contains
     *         "/", "\" or "..".
     */
    Logger getLogger(String loggerName) throws IllegalArgumentException
    {
        return getLogger(loggerName, Level.ALL);
    }

    /**
     * <p>
     * Retrieve a {@link Logger} instance for logging in the specified channel.
     * If a logger with that name does not exist, it will be created and added
     * to the collection of possible loggers.
     * </p>
     * 
     * @param loggerName
     *            The name of the channel that logs should be written to. Logs
     *            are written to a file under the {@code log/plugin} directory
     *            of the server home.
     * 
     * @param level
     *            The level to apply for logging
     * 
     * @return A {@link Logger} object with a {@link FileHandler} attached.
     * 
     * @throws IllegalArgumentException Thrown if the name is null or contains
     *         "/", "\" or "..".
     */
    Logger getLogger(String loggerName, Level level)
    {
        if (loggerName == null)
            throw new IllegalArgumentException("name cannot be null");

        // Names are trimmed, so " a" and "a" share one logger and one log file. The name becomes
        // part of a file path, hence the path-character checks.
        loggerName = validateName(loggerName);

        return getLoggerImpl(loggerName, level);
    }

    private String validateName(String loggerName) throws IllegalArgumentException
    {
        String trimmed = loggerName.trim();

        if (trimmed.indexOf('/') >= 0)
            throw new IllegalArgumentException("name may not contain \"/\"");

        if (trimmed.indexOf('\\') >= 0)
            throw new IllegalArgumentException("name may not contain \"\\\"");

        if (trimmed.indexOf("..") >= 0)
            throw new IllegalArgumentException("name may not contain \"..\"");

        return trimmed;
    }

    private synchronized Logger getLoggerImpl(String loggerName, Level level)
    {
        try
        {
            Logger result = m_loggers.get(loggerName);
            if (result == null)
                m_loggers.put(loggerName, result = createNewLogger(loggerName));

            // The level is applied on every lookup, so the last caller's level wins for a shared
            // logger.
            result.setLevel(level);

            return result;
        }
        catch (Exception e)
        {
            // Any failure falls back to the global logger instead of failing the caller.
            return Logger.global;
        }
    }

    private Logger createNewLogger(String loggerName)
    {
        try
        {
            Logger result = Logger.getLogger(loggerName);
            addLogHandler(result);
            return result;
        }
        catch (Exception e)
        {
            return Logger.global;
        }
    }

    private void addLogHandler(Logger logger) throws Exception
    {
        if (m_logRoot != null)
        {
            // Rotating set of up to 10 files of about 1,000,000 bytes each, appending to existing
            // files.
            FileHandler fHandle =
                new FileHandler(getFileHandlerPattern(logger),
                        1000000, 10, true);
            fHandle.setFormatter(new SimpleFormatter());
            logger.addHandler(fHandle);
        }
    }

    private String getFileHandlerPattern(Logger logger)
    {
        // %g is the FileHandler generation number: a logger named foo writes foo0.log, then
        // rotates through foo1.log up to foo9.log.
        return new File(m_logRoot, logger.getName()).getAbsolutePath() + "%g" + ".log";
    }

    private static class Factories
    {
        private final Map<File, PipelinePluginLogFactory> m_map;

        public Factories()
        {
            m_map = new HashMap<File, PipelinePluginLogFactory>();
        }

        public PipelinePluginLogFactory get(PipelinePluginContext context)
        {
            File logRoot = getLogRoot(context);

            PipelinePluginLogFactory factory = m_map.get(logRoot);
            if (factory == null)
                m_map.put(logRoot, factory = new PipelinePluginLogFactory(logRoot));

            return factory;
        }

        private File getLogRoot(PipelinePluginContext context)
        {
            AlraniaServerInfo serverInfo = context.getAlraniaServerInfo();
            // Log root is <server home>/log/plugin, created when missing.
            File logRoot = new File(serverInfo.getServerHome(), LOG_FOLDER);
            if (!logRoot.exists())
                logRoot.mkdirs();

            // Null if the folder still does not exist or is not a directory. Null is then the map
            // key, so all such contexts share one factory that adds no file handlers.
            return logRoot.exists() && logRoot.isDirectory() ? logRoot : null;
        }
    }
}
