/*
 * Part of the connector-framework stand-in: a business object made from its definition (BusObjSpec).
 * doVerbFor hands it to the handler the host got from the agent for its name.
 */
package CxCommon;

import AppSide_Connector.ConnectorHost;
import CxCommon.Exceptions.BusObjInvalidVerbException;
import CxCommon.Exceptions.CxObjectInvalidAttrException;
import CxCommon.Exceptions.CxObjectNoSuchAttributeException;

import java.util.ArrayList;
import java.util.List;

public class BusinessObject implements BusinessObjectInterface {
    private final BusObjSpec spec;
    private final Object[] values;
    private String verb;

    public BusinessObject(BusObjSpec spec) {
        this.spec = spec;
        this.values = new Object[spec.attributes.size()];
    }

    public String getName() {
        return spec.name;
    }

    public String getAppText() {
        return spec.appText;
    }

    public String getVerb() {
        return verb;
    }

    public void setVerb(String verb) throws BusObjInvalidVerbException {
        if (!spec.hasVerb(verb))
            throw new BusObjInvalidVerbException("Business object " + spec.name + " has no verb " + verb);
        this.verb = verb;
    }

    public String getVerbAppText(String verb) {
        return spec.verbs.get(verb);
    }

    public int getAttrCount() {
        return values.length;
    }

    private int index(String name) throws CxObjectNoSuchAttributeException {
        for (int i = 0; i < values.length; i++)
            if (spec.attributes.get(i).getName().equals(name))
                return i;
        throw new CxObjectNoSuchAttributeException("Business object " + spec.name + " has no attribute " + name);
    }

    public CxObjectAttr getAttrDesc(int index) throws CxObjectNoSuchAttributeException {
        if (index < 0 || index >= values.length)
            throw new CxObjectNoSuchAttributeException("Business object " + spec.name + " has no attribute " + index);
        return spec.attributes.get(index);
    }

    public CxObjectAttr getAttrDesc(String name) throws CxObjectNoSuchAttributeException {
        return spec.attributes.get(index(name));
    }

    public String getAttrName(int index) throws CxObjectNoSuchAttributeException {
        return getAttrDesc(index).getName();
    }

    public Object getAttrValue(int index) throws CxObjectNoSuchAttributeException {
        getAttrDesc(index);
        return values[index];
    }

    public Object getAttrValue(String name) throws CxObjectNoSuchAttributeException {
        return values[index(name)];
    }

    public String getDefaultAttrValue(int index) {
        String d = spec.attributes.get(index).getDefault();
        return d == null ? "" : d;
    }

    /**
     * A child object set on a multiple-cardinality attribute is added to its container; a simple
     * attribute takes the value's text, checked against a numeric or boolean type.
     */
    public void setAttrValue(int index, Object value) throws CxObjectInvalidAttrException, CxObjectNoSuchAttributeException {
        CxObjectAttr a = getAttrDesc(index);
        boolean child = value instanceof BusinessObjectInterface || value instanceof CxObjectContainerInterface;
        if (value == null) {
            values[index] = null;
        } else if (a.isObjectType()) {
            if (value instanceof BusinessObjectInterface && !((BusinessObjectInterface) value).getName().equals(a.getTypeName()))
                throw new CxObjectInvalidAttrException(((BusinessObjectInterface) value).getName() + " cannot be set in "
                        + spec.name + "." + a.getName() + " of type " + a.getTypeName());
            if (!child || (value instanceof CxObjectContainerInterface && !a.isMultipleCard()))
                throw new CxObjectInvalidAttrException("Attribute " + spec.name + "." + a.getName() + " takes a " + a.getTypeName());
            if (a.isMultipleCard() && value instanceof BusinessObjectInterface) {
                if (values[index] == null)
                    values[index] = new Container();
                ((Container) values[index]).objects.add((BusinessObjectInterface) value);
            } else {
                values[index] = value;
            }
        } else {
            String text = value.toString();
            if (child || !valid(a.getTypeName(), text))
                throw new CxObjectInvalidAttrException("Value " + text + " is not a " + a.getTypeName() + " for " + spec.name + "." + a.getName());
            values[index] = text;
        }
    }

    private static boolean valid(String type, String text) {
        if (text.length() == 0 || text.equals("CxIgnore") || text.equals("CxBlank"))
            return true;
        try {
            if (type.equals("Integer") || type.equals("Long"))
                Long.parseLong(text.trim());
            else if (type.equals("Float") || type.equals("Double"))
                Double.parseDouble(text.trim());
            else if (type.equals("Boolean"))
                return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setAttrValue(String name, Object value) throws CxObjectInvalidAttrException, CxObjectNoSuchAttributeException {
        setAttrValue(index(name), value);
    }

    public boolean isBlank(int index) {
        return "".equals(values[index]) || "CxBlank".equals(values[index]);
    }

    public boolean isIgnore(int index) {
        return values[index] == null || "CxIgnore".equals(values[index]);
    }

    public boolean isIgnore(String name) {
        try {
            return isIgnore(index(name));
        } catch (CxObjectNoSuchAttributeException e) {
            return true;
        }
    }

    public String dump() {
        StringBuilder b = new StringBuilder();
        dump(b, "");
        return b.toString();
    }

    private void dump(StringBuilder b, String indent) {
        b.append(indent).append("Name: ").append(spec.name).append("  Verb: ").append(verb).append('\n');
        for (int i = 0; i < values.length; i++) {
            b.append(indent).append("  ").append(spec.attributes.get(i).getName()).append(": ");
            if (values[i] instanceof BusinessObject) {
                b.append('\n');
                ((BusinessObject) values[i]).dump(b, indent + "    ");
            } else if (values[i] instanceof CxObjectContainerInterface) {
                CxObjectContainerInterface c = (CxObjectContainerInterface) values[i];
                b.append(c.getObjectCount()).append(" object(s)\n");
                for (int j = 0; j < c.getObjectCount(); j++)
                    ((BusinessObject) c.getBusinessObject(j)).dump(b, indent + "    ");
            } else {
                b.append(values[i] == null ? "CxIgnore" : values[i]).append('\n');
            }
        }
    }

    public int doVerbFor(ReturnStatusDescriptor status) {
        return ConnectorHost.doVerbFor(this, status);
    }

    static final class Container implements CxObjectContainerInterface {
        final List<BusinessObjectInterface> objects = new ArrayList<BusinessObjectInterface>();

        public int getObjectCount() {
            return objects.size();
        }

        public BusinessObjectInterface getBusinessObject(int index) {
            return objects.get(index);
        }
    }
}
