package sample.inbound;

import javax.ejb.Local;
import javax.ejb.Stateless;

import com.ibm.adapter.j2c.inbound.annotations.InboundMethodBinding;

@Stateless
@Local(CustomerEvents.class)
public class CustomerEventsBean implements CustomerEvents {

	/**
	 * Each method is bound to the native method name that its binding annotation gives.
	 */
	@InboundMethodBinding(nativeMethod = "CUSTADD")
	public sample.data.Customer customerCreated(sample.data.CustomerKey key) {
		return null;
	}

	@InboundMethodBinding(nativeMethod = "CUSTDEL")
	public void customerDeleted(sample.data.CustomerKey key) {
	}
}
