package com.ibm.adapter.j2c.codegen.jet;

public class EISOutboundRuntimeImplJavaJet {
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = new StringBuffer(String.valueOf(NL))
		.append("\tprivate ConnectionFactory connectionFactory;").append(NL)
		.append("\tprivate Connection connection;").append(NL).append("\tprivate ConnectionSpec connectionSpec;").append(NL)
		.append("\tprivate InteractionSpec interactionSpec;").append(NL).append("\tprivate InteractionSpec invokedInteractionSpec;").append(NL)
		.append("\tprivate WSIFPort wsifPort;").append(NL).append("\t").append(NL)
		.append("\t/** ").append(NL).append("\t * @generated").append(NL).append("\t */").append(NL).append("\tpublic ConnectionFactory getConnectionFactory() {")
		.append(NL).append("\t\treturn connectionFactory;").append(NL).append("\t}").append(NL).append("\t").append(NL).append("\t/** ").append(NL)
		.append("\t * @generated").append(NL).append("\t */").append(NL)
		.append("\t public void setConnectionFactory(ConnectionFactory newConnectionFactory) {")
		.append(NL).append("\t\tconnectionFactory = newConnectionFactory;").append(NL).append("\t\t// Reset the connection").append(NL)
		.append("\t\tconnection = null;").append(NL).append("\t}")
		.append(NL).append(NL).append("\t/** ").append(NL).append("\t * @generated").append(NL).append("\t */").append(NL).append("\tpublic Connection getConnection() {")
		.append(NL).append("\t\treturn connection;").append(NL).append("\t}")
		.append(NL).append(NL).append("\t/** ").append(NL).append("\t * @generated").append(NL).append("\t */").append(NL)
		.append("\tpublic void setConnection(Connection newConnection) {")
		.append(NL).append("\t\tconnection = newConnection;").append(NL).append("\t}").append(NL).append("\t").append(NL)
		.append("\t/** ").append(NL).append("\t * @generated").append(NL).append("\t */").append(NL).append("\tpublic ConnectionSpec getConnectionSpec() {")
		.append(NL).append("\t\treturn connectionSpec;").append(NL).append("\t}")
		.append(NL).append(NL).append("\t/** ").append(NL).append("\t * @generated").append(NL).append("\t */").append(NL)
		.append("\tpublic void setConnectionSpec(ConnectionSpec newConnectionSpec) {")
		.append(NL).append("\t\tconnectionSpec = newConnectionSpec;").append(NL).append("\t}\t").append(NL).append("\t")
		.append(NL).append("\t/** ").append(NL).append("\t * @generated").append(NL).append("\t */").append(NL).append("\tpublic InteractionSpec getInteractionSpec() {")
		.append(NL).append("\t\treturn invokedInteractionSpec != null? invokedInteractionSpec : interactionSpec;")
		.append(NL).append("\t}").append(NL).append(NL).append("\t/** ").append(NL).append("\t * @generated").append(NL).append("\t */").append(NL)
		.append("\tpublic void setInteractionSpec(InteractionSpec newInteractionSpec) {")
		.append(NL).append("\t\tinteractionSpec = newInteractionSpec;").append(NL).append("\t}\t").append(NL).append("\t").append(NL)
		.append("\t/** ").append(NL).append("\t * @generated").append(NL).append("\t */").append(NL)
		.append("\tprotected void invoke(ConnectionSpec cs, InteractionSpec is, Record arg, Record output) throws ResourceException{")
		.append(NL).append("\t\tConnection conn = getConnection();").append(NL).append("\t\tConnectionFactory cf = getConnectionFactory();").append(NL)
		.append("\t\tboolean localConnection = conn == null;").append(NL).append("\t\tif (localConnection && cf != null) {").append(NL).append("\t\t\tif (cs != null)")
		.append(NL).append("\t\t\t\tconn = cf.getConnection(cs);").append(NL).append("\t\t\telse").append(NL).append("\t\t\t\tconn = cf.getConnection();")
		.append(NL).append("\t\t}").append(NL).append(NL).append("\t\tif (conn != null) {").append(NL).append("\t\t\tInteraction interaction = conn.createInteraction();\t")
		.append(NL).append("\t\t\ttry {\t\t").append(NL).append("\t\t\t\tboolean executeInOut = true;").append(NL).append("\t\t\t\ttry {")
		.append(NL).append("\t\t\t\t\tif (cf!=null) {").append(NL).append("\t\t\t\t\t\tResourceAdapterMetaData raMD = cf.getMetaData();").append(NL)
		.append("\t\t\t\t\t\tif (raMD != null)").append(NL).append("\t\t\t\t\t\t\texecuteInOut = raMD.supportsExecuteWithInputAndOutputRecord();")
		.append(NL).append("\t\t\t\t\t}").append(NL).append("\t\t\t\t} catch (ResourceException e) {\t")
		.append(NL).append("\t\t\t\t}").append(NL).append("\t\t\t\tif (executeInOut)")
		.append(NL).append("\t\t\t\t\tinteraction.execute(is, arg, output);").append(NL).append("\t\t\t\telse {")
		.append(NL).append("\t\t\t\t\tRecord result = interaction.execute(is,arg);")
		.append(NL).append("\t\t\t\t\tif (result instanceof javax.resource.cci.Streamable && output instanceof javax.resource.cci.Streamable) {")
		.append(NL).append("\t\t\t\t\t\ttry {")
		.append(NL).append("\t\t\t\t\t\t\tjava.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();")
		.append(NL).append("\t\t\t\t\t\t\t((javax.resource.cci.Streamable) result).write(buffer);")
		.append(NL).append("\t\t\t\t\t\t\t((javax.resource.cci.Streamable) output).read(new java.io.ByteArrayInputStream(buffer.toByteArray()));")
		.append(NL).append("\t\t\t\t\t\t} catch (java.io.IOException ioe) {")
		.append(NL).append("\t\t\t\t\t\t\tResourceException re = new ResourceException(ioe.getMessage());")
		.append(NL).append("\t\t\t\t\t\t\tre.setLinkedException(ioe);")
		.append(NL).append("\t\t\t\t\t\t\tthrow re;")
		.append(NL).append("\t\t\t\t\t\t}")
		.append(NL).append("\t\t\t\t\t}")
		.append(NL).append("\t\t\t\t}").append(NL).append("\t\t\t} finally {").append(NL)
		.append("\t\t\t\tinteraction.close();").append(NL).append("\t\t\t\tif (localConnection)").append(NL)
		.append("\t\t\t\t\tconn.close();").append(NL).append("\t\t\t\tinvokedInteractionSpec = is;").append(NL)
		.append("\t\t\t}").append(NL).append("\t\t}").append(NL)
		.append("\t\treturn;").append(NL)
		.append("\t}").toString();
  protected final String TEXT_2 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    


    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
