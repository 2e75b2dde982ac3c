package sample.inbound;

/**
 * The business interface that the bean implements locally and the MDB injects.
 */
public interface CustomerEvents {

	public sample.data.Customer customerCreated(sample.data.CustomerKey key);

	public void customerDeleted(sample.data.CustomerKey key);
}
