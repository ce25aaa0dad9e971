package unnamed;

/**
 * Gives DataReader.readRecord an empty record for a type, or null to skip the record.
 */
public interface IRecordFactory {
    BinaryValue createRecord(int type, String name);
}
