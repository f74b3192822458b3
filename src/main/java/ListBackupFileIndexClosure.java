/**
 * Error handler of the obs.xml parse in ListBackupFileIndex.readConfigFile (in no file): the same
 * handling as the other support commands' parse, every error or warning aborts it.
 */
public class ListBackupFileIndexClosure extends ExtractBackupFileHeadersClosure
{
}
