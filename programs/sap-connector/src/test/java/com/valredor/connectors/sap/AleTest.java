package com.valredor.connectors.sap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import AppSide_Connector.ConnectorHost;
import AppSide_Connector.JavaConnectorUtil;

import CxCommon.BusinessObjectInterface;
import CxCommon.ReturnStatusDescriptor;

import com.sap.mw.jco.JCO;
import com.sap.mw.jco.SapSystem;
import com.valredor.connectors.sap.sapalemodule.MQEventRecovery;

import java.io.File;
import java.util.List;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.TransportConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The ALE module (with the RFC server it brings) on a queue manager (an ActiveMQ broker). */
public class AleTest {
    private static final String NL = System.getProperty("line.separator");
    private static BrokerService broker;
    private static ConnectorHost host;
    private static QueueConnection mq;
    private static QueueSession session;

    @BeforeClass
    public static void startAgent() throws Exception {
        broker = new BrokerService();
        // The broker's name matches SAPtid_QueueManager, set below.
        broker.setBrokerName("QM_SAP");
        // Nothing is kept between runs and no JMX agent is opened, so each run starts with empty
        // queues.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        // Port 0 lets the system pick a free port. The real port is known only after start, and
        // both the connector and the test's own client use it.
        TransportConnector connector = broker.addConnector("tcp://localhost:0");
        broker.start();
        int port = connector.getConnectUri().getPort();
        // Deleting the event state file before start means the module begins without one left from
        // an earlier run.
        new File("ale/event/EventState.log").delete();
        // Called only to set up the SAP system; the tests reach it again later through
        // SapSystem.get().
        Sample.sap();
        Properties config = Sample.config();
        config.setProperty("Modules", "ale");
        // The second test calls the RFC server under this program id.
        config.setProperty("RfcProgramId", "CWSAPALE");
        config.setProperty("gwService", "sapgw00");
        config.setProperty("SAPtid_QueueManager", "QM_SAP");
        config.setProperty("SAPtid_MQPort", String.valueOf(port));
        // Gives SAPALE_Event_Queue = SAP.EVENT, SAPALE_UnSubscribed_Queue = SAP.UNSUBSCRIBED and
        // so on; the tests send to and read from these names.
        config.setProperty("SAPtid_Queue", "SAP.TID");
        for (String q : new String[] {"Wip", "Event", "Archive", "Error", "UnSubscribed"})
            config.setProperty("SAPALE_" + q + "_Queue", "SAP." + q.toUpperCase());
        host = Sample.host(config, new File(AleTest.class.getResource("/ale-business-objects.xml").toURI()));
        assertEquals(0, host.start());
        // A separate client connection on the same port, for the test's own sends and receives.
        mq = new ActiveMQConnectionFactory("tcp://localhost:" + port).createQueueConnection();
        mq.start();
        // Not transacted: a received message is acknowledged as soon as receive returns.
        session = mq.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    }

    /**
     * The broker stops last, so the host can still reach it while it terminates.
     */
    @AfterClass
    public static void stopAgent() throws Exception {
        mq.close();
        assertEquals(0, host.terminate());
        broker.stop();
    }

    /**
     * Takes the newest delivered event, since all tests of this class share one host. An empty
     * list makes get(-1) throw.
     */
    private static BusinessObjectInterface lastEvent() {
        List<BusinessObjectInterface> events = ConnectorHost.deliveredEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void idocOnTheEventQueueBecomesABusinessObjectAndIsArchived() throws Exception {
        TextMessage idoc = session.createTextMessage("<BusinessObject>SAP_CustomerIDoc</BusinessObject>" + NL + NL
                + "<Verb>Create</Verb>" + NL + NL + "<ControlRecord>" + NL
                + "    <CRField>IDOCTYP=DEBMAS06</CRField>" + NL + "    <CRField>MESTYP=DEBMAS</CRField>" + NL
                + "</ControlRecord>" + NL + NL + "<DataRecord>" + NL + NL
                + "   <StartRecord>SAP_E1KNA1M</StartRecord>" + NL
                + "      <SData>0000004711Cogs GmbH                          Hamburg</SData>" + NL
                + "      <ParentBO>null</ParentBO>" + NL + "   <EndRecord>SAP_E1KNA1M</EndRecord>" + NL + NL
                + "</DataRecord>" + NL + NL + "<EndBO>SAP_CustomerIDoc</EndBO>" + NL);
        // The selector below picks out the archived copy by this correlation id.
        idoc.setJMSCorrelationID("0A1B2C3D4E5F60718293A4B5");
        idoc.setStringProperty("TIDStatus", "EXECUTED");
        session.createProducer(session.createQueue("SAP.EVENT")).send(idoc);

        assertEquals(0, host.poll());

        BusinessObjectInterface event = lastEvent();
        assertEquals("SAP_CustomerIDoc", event.getName());
        assertEquals("Create", event.getVerb());
        assertEquals("DEBMAS", ((BusinessObjectInterface) event.getAttrValue("Control_record")).getAttrValue("MessageType"));
        BusinessObjectInterface segment = (BusinessObjectInterface) event.getAttrValue("Data_record");
        assertEquals("0000004711", segment.getAttrValue("CustomerId"));
        assertEquals("Cogs GmbH", segment.getAttrValue("Name"));
        assertEquals("Hamburg", segment.getAttrValue("City"));
        // Waits at most five seconds. If no archived copy arrives, this gives null and the next
        // line fails.
        Message archived = session.createConsumer(session.createQueue("SAP.ARCHIVE"), "JMSCorrelationID = '0A1B2C3D4E5F60718293A4B5'").receive(5000);
        assertEquals("success", archived.getStringProperty("IDocProcessStatus"));
        assertEquals(idoc.getText(), ((TextMessage) archived).getText());
        // The event queue must be left empty, so the message was taken off it and not only copied.
        assertNull(session.createConsumer(session.createQueue("SAP.EVENT")).receive(500));
    }

    @Test
    public void idocSapSendsToTheRfcServerIsDelivered() throws Exception {
        host.poll();
        JCO.Function call = null;
        // Retries while the RFC server is not listening yet: 41 calls, 250 ms apart, about 10 s in
        // all. The 41st failure is rethrown.
        for (int i = 0; call == null; i++) {
            try {
                call = SapSystem.get().callServer("CWSAPALE", "IDOC_INBOUND_ASYNCHRONOUS", "AC1D0C2E3F4A5B6C7D8E9F00", f -> {
                    JCO.Table control = f.getTableParameterList().getTable("IDOC_CONTROL_REC_40");
                    control.appendRow();
                    control.setValue("EDI_DC40", "TABNAM");
                    control.setValue("800", "MANDT");
                    // The control and data records carry the same DOCNUM, which ties the segment
                    // to its IDoc.
                    control.setValue("0000000000000815", "DOCNUM");
                    control.setValue("DEBMAS06", "IDOCTYP");
                    control.setValue("DEBMAS", "MESTYP");
                    JCO.Table data = f.getTableParameterList().getTable("IDOC_DATA_REC_40");
                    data.appendRow();
                    data.setValue("E1KNA1M", "SEGNAM");
                    data.setValue("0000000000000815", "DOCNUM");
                    data.setValue("000001", "SEGNUM");
                    data.setValue("000000", "PSGNUM");
                    // Fixed-width segment data: a 10-character customer id, the name padded with
                    // blanks, then the city.
                    data.setValue("0000004712Gears AG                           Basel", "SDATA");
                });
            } catch (JCO.Exception notListeningYet) {
                if (i == 40)
                    throw notListeningYet;
                Thread.sleep(250);
            }
        }

        assertEquals(0, host.poll());

        BusinessObjectInterface event = lastEvent();
        assertEquals("0000000000000815", ((BusinessObjectInterface) event.getAttrValue("Control_record")).getAttrValue("IDocNumber"));
        BusinessObjectInterface segment = (BusinessObjectInterface) event.getAttrValue("Data_record");
        assertEquals("Gears AG", segment.getAttrValue("Name"));
        assertEquals("Basel", segment.getAttrValue("City"));
    }

    @Test
    public void customerIDocIsSentToSapInATransaction() throws Exception {
        BusinessObjectInterface control = JavaConnectorUtil.createBusinessObject("SAP_IDocControl");
        control.setAttrValue("Tabname", "EDI_DC40");
        control.setAttrValue("Client", "800");
        control.setAttrValue("IDocType", "DEBMAS06");
        control.setAttrValue("MessageType", "DEBMAS");
        BusinessObjectInterface segment = JavaConnectorUtil.createBusinessObject("SAP_E1KNA1M");
        segment.setAttrValue("CustomerId", "0000004713");
        segment.setAttrValue("Name", "Sprocket SA");
        segment.setAttrValue("City", "Lyon");
        BusinessObjectInterface idoc = JavaConnectorUtil.createBusinessObject("SAP_CustomerIDoc");
        idoc.setVerb("Create");
        idoc.setAttrValue("Control_record", control);
        idoc.setAttrValue("Data_record", segment);
        idoc.setAttrValue("TransactionId", "ORDER-4713");

        assertEquals(0, idoc.doVerbFor(new ReturnStatusDescriptor()));

        // Exactly one IDoc is expected, so no other test of this class may send one to SAP.
        List<SapSystem.IDoc> received = SapSystem.get().idocs();
        assertEquals(1, received.size());
        assertEquals("IDOC_INBOUND_ASYNCHRONOUS", received.get(0).function);
        assertEquals("DEBMAS", received.get(0).control.get("MESTYP"));
        assertEquals("E1KNA1M", received.get(0).segments.get(0).get("SEGNAM"));
        // The connector must write the segment in the same fixed-width form: the id, the name
        // padded with blanks, then the city.
        assertEquals("0000004713Sprocket SA                        Lyon", received.get(0).segments.get(0).get("SDATA"));
    }

    @Test
    public void recoveryLogGivesTheLastAppliedObjectOfAMessageWithTwelveObjects() throws Exception {
        MQEventRecovery recovery = new MQEventRecovery();
        // Records objects 0 to 11 of one message, so the latest applied one is 11.
        for (int seq = 0; seq < 12; seq++)
            recovery.updateRecoveryLog("ID:recovered", seq, 1);
        assertEquals(11, recovery.getLatestBOSeq("ID:recovered"));
        // Clears the recovery log so later tests do not see this message's entries.
        MQEventRecovery.ClearRecoveryLog();
    }
}
