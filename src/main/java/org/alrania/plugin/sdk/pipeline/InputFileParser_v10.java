/*
 * Adds one input file record to a single collection for each File element, using the element's
 * required Name attribute at its start; the element text is not used.
 */
package org.alrania.plugin.sdk.pipeline;

import java.io.File;

import org.alrania.plugin.sdk.InputFile;
import org.alrania.plugin.sdk.InputFileFactory;
import org.alrania.plugin.sdk.InputFiles;
import org.alrania.util.xml.sax.KongaSaxParserException;
import org.xml.sax.Attributes;

final class InputFileParser_v10 extends AbstractElementHandler
{
    /**
     * Where input file records are placed as they are parsed.
     */
    private final InputFiles m_files;

    /**
     * Constructor.
     */
    InputFileParser_v10()
    {
        super("File");
        m_files = InputFileFactory.newInputFileCollection();
    }

    InputFiles getFiles()
    {
        return m_files;
    }

    @Override
    protected void handleAttributes(Attributes attributes)
            throws KongaSaxParserException
    {
        String filename = getRequiredAttribute(attributes, "Name");
        // Every File element feeds the same collection, in the order the elements are parsed. Any
        // runtime failure while building the record stops the parse, with the file name in the
        // message.
        try
        {
            InputFile file = InputFileFactory.newInputFile(new File(filename));
            m_files.add(file);
        }
        catch (RuntimeException e)
        {
            throw new KongaSaxParserException("Invalid input file name: "
                    + filename);
        }
    }

    @Override
    protected void handleElementValue(String elementValue)
            throws KongaSaxParserException
    {
    }
}
