package sample.inbound;

import javax.ejb.EJB;
import javax.ejb.MessageDriven;

import com.ibm.adapter.j2c.inbound.annotations.ActivationSpecification;
import com.ibm.adapter.j2c.inbound.annotations.InboundAdapter;

/**
 * Names the activation spec bound at eis/CustomerEvents and the function selector class for
 * inbound events.
 */
@MessageDriven
@InboundAdapter(activationSpec = @ActivationSpecification(activationSpecClass = sample.ra.EventActivationSpec.class, jndiName = "eis/CustomerEvents"), functionSelectorClass = sample.ra.EventSelector.class)
public class CustomerEventsMDB {

	@EJB
	private CustomerEvents customerEvents;
}
