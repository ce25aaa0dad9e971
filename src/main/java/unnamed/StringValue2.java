package unnamed;

/**
 * Value holding a single name string.
 */
public final class StringValue2 extends BinaryValue {

	public String value;

	public StringValue2(){
	}

	@Override
	public final void readFrom(DataReader reader){
		// Read in the domain-name format that writeTo writes with writeDomainName.
		value = reader.readDomainName();
	}

	@Override
	public final void writeTo(DataWriter writer) {
		writer.writeDomainName(value);
	}

	@Override
	public final String toString(){
		return name;
	}
}
