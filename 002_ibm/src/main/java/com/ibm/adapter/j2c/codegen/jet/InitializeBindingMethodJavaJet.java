/*
 * Emits a Java statement fragment that stores the given JNDI name in a jndiName variable and looks
 * up a ConnectionFactory into cf, first under the java:comp/env/ prefix and, if that throws
 * NamingException, under the bare name. The fragment assigns cf without declaring it, so the
 * surrounding generated method must declare it.
 */
package com.ibm.adapter.j2c.codegen.jet;

public class InitializeBindingMethodJavaJet {
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "\t\tString jndiName = \"";
  protected final String TEXT_2 = new StringBuffer("\";").append(NL)
		.append("\t\tjavax.naming.Context ctx = null;").append(NL).append("\t\ttry {").append(NL)
		.append("\t\t\tctx = new javax.naming.InitialContext();\t").append(NL).append("\t\t\tif (ctx!=null)").append(NL)
		.append("\t\t\t\tcf = (ConnectionFactory) ctx.lookup(\"java:comp/env/\" + jndiName);").append(NL).append("\t\t\tif (cf ==null)").append(NL)
		.append("\t\t\t\tthrow new javax.naming.NamingException();").append(NL).append("\t\t} catch (javax.naming.NamingException exception) {")
		.append(NL).append("\t\t\ttry {").append(NL).append("\t\t\t\tif (ctx!=null)").append(NL)
		.append("\t\t\t\t\tcf = (ConnectionFactory) ctx.lookup(jndiName);").append(NL).append("\t\t\t} catch (javax.naming.NamingException exception1) {")
		.append(NL).append("\t\t\t}").append(NL).append("\t\t}").toString();

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
     // The argument must be a String, else the cast throws; it is placed as given between the
     // quotes TEXT_1 opens and TEXT_2 closes.
     final String jndiName = (String)argument; 
    stringBuffer.append(TEXT_1);
    stringBuffer.append(jndiName);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
