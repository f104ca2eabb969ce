/*
 * Reads an Operation element's Name, Guid and Id attributes at its start and ignores the element
 * text. The values are exposed through an Operation view that reads the fields on each call.
 */
package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.Operation;
import org.alrania.util.xml.sax.KongaSaxParserException;
import org.xml.sax.Attributes;

final class OperationParser_v10 extends AbstractElementHandler
{
    private String m_name;
    private String m_guid;
    private long m_databaseId;

    OperationParser_v10()
    {
        super("Operation");
    }

    @Override
    protected void handleAttributes(Attributes attributes)
            throws KongaSaxParserException
    {
        // Order matters on failure: a missing Name throws before Guid and Id are read, and a bad
        // Id throws after Name and Guid have already replaced the earlier values.
        extractName(attributes);
        extractGuid(attributes);
        extractDatabaseId(attributes);
    }

    @Override
    protected void handleElementValue(String elementValue)
            throws KongaSaxParserException
    {
    }

    Operation getOperation()
    {
        return new Operation()
        {
            public long getDatabaseId()
            {
                return m_databaseId;
            }

            public String getGuid()
            {
                return m_guid;
            }

            public String getName()
            {
                return m_name;
            }
        };
    }

    private void extractName(Attributes attributes)
            throws KongaSaxParserException
    {
        m_name = getRequiredAttribute(attributes, "Name");
    }

    private void extractGuid(Attributes attributes)
            throws KongaSaxParserException
    {
        m_guid = getOptionalAttribute(attributes, "Guid", "");
    }

    private void extractDatabaseId(Attributes attributes)
            throws KongaSaxParserException
    {
        String strDatabaseId = getRequiredAttribute(attributes, "Id");
        try
        {
            // Long.parseLong rejects a value such as "12a", or one past the long range, and either
            // becomes a parse error naming the value. Without any Operation element the ID stays
            // 0.
            m_databaseId = Long.parseLong(strDatabaseId);
        }
        catch (NumberFormatException e)
        {
            throw new KongaSaxParserException("Invalid database ID: " + strDatabaseId);
        }
    }
}
