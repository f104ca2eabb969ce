/*
 * Turns each DataElement element into one entry of a single collection, in two steps. The start
 * handler stores Name, Type and IsNull in fields. The end handler, given the element text, builds
 * the entry from those fields and adds it. Those fields carry state from a start to its matching
 * end, so the end call must follow the start of the same element. An element of an unknown type is
 * dropped with a warning instead of failing the parse.
 */
package org.alrania.plugin.sdk.pipeline;

import org.alrania.plugin.sdk.DataElement;
import org.alrania.plugin.sdk.DataElementFactory;
import org.alrania.plugin.sdk.DataElements;
import org.alrania.plugin.sdk.DataType;
import org.alrania.plugin.sdk.InvalidValueException;
import org.alrania.util.xml.sax.KongaSaxParserException;
import org.xml.sax.Attributes;

final class DataElementParser_v10 extends AbstractElementHandler
{
    private final DataElements dataElements;
    private final ParsingWarnings warnings;

    private String name;
    private DataType<?> dataType;
    private boolean isNull;
    private String value;

    /**
     * Constructor.
     */
    DataElementParser_v10(ParsingWarnings warnings)
    {
        super("DataElement");
        dataElements = DataElementFactory.newDataElementCollection();
        this.warnings = warnings;
    }

    DataElements getDataElements()
    {
        return dataElements;
    }

    @Override
    protected void handleAttributes(Attributes attributes)
            throws KongaSaxParserException
    {
        extractName(attributes);
        extractType(attributes);
        extractIsNull(attributes);
    }

    @Override
    protected void handleElementValue(String elementValue)
            throws KongaSaxParserException
    {
        this.value = elementValue;
        createDataElement();
    }

    private void createDataElement() throws KongaSaxParserException {
        // A null type means extractType rejected the Type attribute and has already recorded a
        // warning, so the element is skipped here without another message.
        if (dataType == null) {
            return;
        }

        try {
            // When IsNull is true the element text is ignored. Otherwise the type converts the
            // text, and a failed conversion aborts the parse.
            DataElement<?> dataElement = isNull
                    ? createNullDataElement()
                    : createNonNullDataElement();
            dataElements.add(dataElement);
        } catch (InvalidValueException e) {
            throw new KongaSaxParserException("Invalid data element value", e);
        }
    }

    private DataElement<?> createNullDataElement() {
        return DataElementFactory.newDataElement(name, dataType, null);
    }

    private DataElement<?> createNonNullDataElement()
            throws InvalidValueException {

        return DataElementFactory.newDataElementFromString(name, dataType, value);
    }

    private void extractName(Attributes attributes)
            throws KongaSaxParserException
    {
        name = getRequiredAttribute(attributes, "Name");
    }

    private void extractType(Attributes attributes)
            throws KongaSaxParserException
    {
        String strDataType = getRequiredAttribute(attributes, "Type");

        try
        {
            dataType = DataType.fromString(strDataType);
        }
        catch (RuntimeException e)
        {
            dataType = null;
            warnings.addWarning("Unknown DataElement type: " + strDataType
                    + ". This DataElement is ignored.");
        }
    }

    private void extractIsNull(Attributes attributes)
    {
        // Boolean.valueOf accepts only "true" in any letter case, so IsNull="yes" means not null.
        // An absent or empty attribute gives false.
        isNull = getBooleanAttribute(attributes, "IsNull", false);
    }
}
