/*
 * Parses a version 1.0 input.xml by registering one handler object per element name with a SAX
 * parser, loading the file, and then assembling the handlers' collected state into the plugin's
 * input and context. ElementHandlers owns the handlers: configure must run before load, and
 * getParsedData only gives complete results after load has returned. Handler state lasts for one
 * parse call only. The warnings object lives as long as this parser, so it collects warnings
 * across calls.
 */
package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.Version;
import org.alrania.util.xml.sax.DefaultKongaSaxParser;
import org.alrania.util.xml.sax.IEndElementHandler;
import org.alrania.util.xml.sax.IEndElementHandlerFactory;
import org.alrania.util.xml.sax.IStartElementHandler;
import org.alrania.util.xml.sax.IStartElementHandlerFactory;
import org.alrania.util.xml.sax.KongaSaxParserException;

final class InputXmlParserImpl_v10 extends InputXmlParser
{
    private final ParsingWarnings warnings;

    InputXmlParserImpl_v10(Version version)
    {
        super(version);
        // Unlike the handlers, this is created once per parser and is passed to the DataElement
        // handler of every parse.
        this.warnings = new ParsingWarnings();
    }

    @Override
    public ParsedInputXml parse(File inputXml) throws PipelinePluginException {
        try {
            // A new parser and a new handler set on each call keep values from an earlier file out
            // of this result.
            DefaultKongaSaxParser parser = new DefaultKongaSaxParser();
            ElementHandlers eh = new ElementHandlers(getPluginSpecificationVersion(), warnings);
            eh.configure(parser);
            parser.load(inputXml);
            return eh.getParsedData();
        } catch (KongaSaxParserException e) {
            throw new PipelinePluginException("Failed to parse input.xml", e);
        }
    }

    @Override
    public ParsingWarnings getWarnings() {
        return warnings;
    }

    private static class ElementHandlers
    {
        private final Version pluginSpecVersion;
        private final OperatingSystemParser_v10 opSysParser;
        private final AlraniaServerInfoParser_v10 alraniaServerParser;
        private final OperationParser_v10 operationParser;
        private final PipelinePositionParser_v10 pipelinePositionParser;
        private final PluginHomeParser_v10 pluginHomeParser;
        private final DataElementParser_v10 dataElementParser;
        private final InputFileParser_v10 inputFileParser;

        public ElementHandlers(Version version, ParsingWarnings warnings)
        {
            this.pluginSpecVersion = version;
            opSysParser = new OperatingSystemParser_v10();
            alraniaServerParser = new AlraniaServerInfoParser_v10();
            operationParser = new OperationParser_v10();
            pipelinePositionParser = new PipelinePositionParser_v10();
            pluginHomeParser = new PluginHomeParser_v10();
            dataElementParser = new DataElementParser_v10(warnings);
            inputFileParser = new InputFileParser_v10();
        }

        /**
         * AbstractElementHandler maps a start event to handleAttributes and an end event to
         * handleElementValue. A start registration therefore makes a handler read attributes, and
         * an end registration makes it read element text. DataElement needs both because its end
         * builds on the attributes stored at its start.
         */
        public void configure(DefaultKongaSaxParser parser)
        {
            registerStartElementHandler(parser, opSysParser);
            registerStartElementHandler(parser, alraniaServerParser);
            registerStartElementHandler(parser, operationParser);
            registerStartElementHandler(parser, pipelinePositionParser);
            registerEndElementHandler(parser, pipelinePositionParser);
            registerEndElementHandler(parser, pluginHomeParser);
            registerStartElementHandler(parser, dataElementParser);
            registerEndElementHandler(parser, dataElementParser);
            registerStartElementHandler(parser, inputFileParser);
        }

        public ParsedInputXml getParsedData()
        {
            // Input and context are built once here, and every call on the returned object returns
            // those same instances.
            final PipelinePluginInput input = createInput();
            final PipelinePluginContext context = createContext();
            return new ParsedInputXml()
            {
                @Override
                public PipelinePluginContext getContext()
                {
                    return context;
                }

                @Override
                public PipelinePluginInput getInput()
                {
                    return input;
                }
            };
        }

        private PipelinePluginInput createInput()
        {
            return new PipelinePluginInputImpl(
                    inputFileParser.getFiles());
        }

        /**
         * A handler whose element never appeared contributes its untouched fields, for example an
         * operation ID of 0 and a null operating system name.
         */
        private PipelinePluginContext createContext()
        {
            // The second version is always the SDK's current one, whatever the input file says.
            return new PipelinePluginContextImpl(
                    pluginSpecVersion,
                    PipelinePluginSpecificationVersion.current(),
                    alraniaServerParser.getAlraniaServerInfo(),
                    opSysParser.getOperatingSystemInfo(),
                    pluginHomeParser.getPluginHome(),
                    operationParser.getOperation(),
                    pipelinePositionParser.getPipelinePosition(),
                    dataElementParser.getDataElements());
        }

        /**
         * Registers an object that handles the start of an XML element.
         *
         * @param parser
         * @param handler
         *            The object that handles the start of the element.
         */
        private void registerStartElementHandler(
                DefaultKongaSaxParser parser, final AbstractElementHandler handler)
        {
            // The factory returns the same handler on every request, so repeated elements of one
            // name share state. That is how several File elements end up in one collection.
            IStartElementHandlerFactory factory = new IStartElementHandlerFactory()
            {
                public IStartElementHandler getHandler()
                {
                    return handler;
                }
            };

            parser.addStartElementHandlerFactory(handler.getElementName(),
                    factory);
        }

        /**
         * Registers an object that handles the end of an XML element.
         *
         * @param parser
         * @param endElementHandler
         *            The object that handles the end of the element.
         */
        private void registerEndElementHandler(
                DefaultKongaSaxParser parser,
                final AbstractElementHandler endElementHandler)
        {
            // As with start handlers, one shared instance serves every occurrence of the element.
            IEndElementHandlerFactory factory = new IEndElementHandlerFactory()
            {
                public IEndElementHandler getHandler()
                {
                    return endElementHandler;
                }
            };

            parser.addEndElementHandlerFactory(endElementHandler
                    .getElementName(), factory);
        }
    }
}
