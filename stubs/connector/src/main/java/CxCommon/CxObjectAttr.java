/*
 * Stand-in for the connector framework's CxCommon.CxObjectAttr: the definition of one attribute of
 * a business object, as read from the business-object definition file (see BusObjSpec).
 */
package CxCommon;

public class CxObjectAttr {
    static final String[] SIMPLE_TYPES = {"String", "Integer", "Long", "Float", "Double", "Boolean", "Date", "LongText"};

    private final String name;
    private final String typeName;
    private final String appText;
    private final boolean key;
    private final boolean foreignKey;
    private final boolean required;
    private final boolean multipleCard;
    private final int maxLength;
    private final String defaultValue;

    CxObjectAttr(String name, String typeName, String appText, boolean key, boolean foreignKey, boolean required,
            boolean multipleCard, int maxLength, String defaultValue) {
        this.name = name;
        this.typeName = typeName;
        this.appText = appText;
        this.key = key;
        this.foreignKey = foreignKey;
        this.required = required;
        this.multipleCard = multipleCard;
        this.maxLength = maxLength;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAppText() {
        return appText;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isKeyAttr() {
        return key;
    }

    public boolean isForeignKeyAttr() {
        return foreignKey;
    }

    public boolean isRequiredAttr() {
        return required;
    }

    /** True when the type names a business object rather than a simple type. */
    public boolean isObjectType() {
        for (String t : SIMPLE_TYPES)
            if (t.equals(typeName))
                return false;
        return true;
    }

    public boolean isMultipleCard() {
        return multipleCard;
    }

    String getDefault() {
        return defaultValue;
    }
}
