package com.aspose.email;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.internal.text.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <p>Represents the IMAP protocol client.</p>
 */
public final class ImapClient extends CredentialsByHostClient {

	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param quotaName    The quotaRoot name.
	 * @param resourceName The resource name.
	 * @param limit        The limit.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(String quotaName, String resourceName, int limit)
	{
		return beginSetQuota(null, quotaName, resourceName, limit, null, null);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param quotaName     The quotaRoot name.
	 * @param resourceName  The resource name.
	 * @param limit         The limit.
	 * @param callback      The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(String quotaName, String resourceName, int limit, AsyncCallback callback)
	{
		return beginSetQuota(null, quotaName, resourceName, limit, callback, null);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param quotaName     The quotaRoot name.
	 * @param resourceName  The resource name.
	 * @param limit         The limit.
	 * @param callback      The callback.
	 * @param state         State of the object.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(String quotaName, String resourceName, int limit, final AsyncCallback callback, Object state)
	{
		return beginSetQuota(null, quotaName, resourceName, limit, callback, state);
	}	
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param connection   The connection to use.
	 * @param quotaName    The quotaRoot name.
	 * @param resourceName The resource name.
	 * @param limit        The limit.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(IConnection connection, String quotaName, String resourceName, int limit)
	{
		return beginSetQuota(connection, quotaName, resourceName, limit, null, null);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param connection    The connection to use.
	 * @param quotaName     The quotaRoot name.
	 * @param resourceName  The resource name.
	 * @param limit         The limit.
	 * @param callback      The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(IConnection connection, String quotaName, String resourceName, int limit, AsyncCallback callback)
	{
		return beginSetQuota(connection, quotaName, resourceName, limit, callback, null);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param connection    The connection to use.
	 * @param quotaName     The quotaRoot name.
	 * @param resourceName  The resource name.
	 * @param limit         The limit.
	 * @param callback      The callback.
	 * @param state         State of the object.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginSetQuota(IConnection connection, String quotaName, String resourceName, int limit, AsyncCallback callback, Object state)
	{		
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		SetQuotaAsyncResult asyncOp = new SetQuotaAsyncResult(session, quotaName, resourceName, limit);
		return asyncOp.beginInvoke(callback, state);
	}
	
	/**
	 * Ends the asynchronous operation.
	 *
	 * @param asyncResult The IAsyncResult.
	 * @return The array of ImapQuota.
	 */
	public ImapQuota[] endSetQuota(IAsyncResult asyncResult)
	{
		SetQuotaAsyncResult asyncOp = (SetQuotaAsyncResult)asyncResult;
		asyncOp.endInvoke();
		return asyncOp.getQuotas();
	}	
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param connection   The connection to use.
	 * @param quotaName    The quotaRoot name.
	 * @param resourceName The resource name.
	 * @param limit        The limit.
	 * @return The array of ImapQuota.
	 */
	
	public ImapQuota[] setQuota(IConnection connection, String quotaName, String resourceName, int limit)
	{
		IAsyncResult asyncResult = beginSetQuota(connection, quotaName, resourceName, limit, null, null);
		return endSetQuota(asyncResult);
	}
	/**
	 * Sets the new quota to this quotaRoot.
	 *
	 * @param quotaName    The quotaRoot name.
	 * @param resourceName The resource name.
	 * @param limit        The limit.
	 * @return The array of ImapQuota.
	 */

	public ImapQuota[] setQuota(String quotaName, String resourceName, int limit)
	{
		IAsyncResult asyncResult = beginSetQuota(null, quotaName, resourceName, limit, null, null);
		return endSetQuota(asyncResult);
	}	
    	/**
	 * Adds the specified folder to the list of active folders.     
	 *                                                                                                               
	 * @param connection   The connection.                                                                       
	 * @param folderName   Name of the folder.       
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginSubscribeFolder(final IConnection connection, final String folderName)
	{
		return beginSubscribeFolder(connection, folderName, null, null);
	}

	/**
	 * Adds the specified folder to the list of active folders.                                                                                                            
	 *                                                                                                                
	 * @param connection   The connection.                                                                        
	 * @param folderName   Name of the folder.                                                                                                     
	 * @param callback     The AsyncCallback delegate.  
	 * @return An IAsyncResult that references the asynchronous request. 
	 */
	
	public IAsyncResult beginSubscribeFolder(final IConnection connection, final String folderName, final AsyncCallback callback)
	{
		return beginSubscribeFolder(connection, folderName, callback, null);
	}

	/**
	 * Adds the specified folder to the list of active folders.                                                                                                             
	 *                                                                                                                
	 * @param connection   The connection.                                                                        
	 * @param folderName   Name of the folder.                                                                                                     
	 * @param callback     The AsyncCallback delegate.
	 * @param state        State of the object.
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginSubscribeFolder(final IConnection connection, final String folderName, final AsyncCallback callback, Object state)
	{
		if(StringHelper.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(ByteStringConverter.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		SubscribeFolderAsyncResult asyncOp = new SubscribeFolderAsyncResult(session, folderName);
		return asyncOp.beginInvoke(callback, state);
	}

	/**
	 * Adds the specified folder to the list of active folders.
	 * 
	 * @param folderName   Name of the folder.                                                                                 
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginSubscribeFolder(final String folderName)
	{
		return beginSubscribeFolder(folderName, null, null);
	}

	/**
	 * Adds the specified folder to the list of active folders.                                                                                                     
	 *                                                                                                                
	 * @param folderName   Name of the folder.                                                                                               
	 * @param callback     The AsyncCallback delegate.                                                                    
	 * @return An IAsyncResult that references the asynchronous request
	 */
	
	public IAsyncResult beginSubscribeFolder(final String folderName, final AsyncCallback callback)
	{
		return beginSubscribeFolder(folderName, callback, null);
	}
	/**
	 * Adds the specified folder to the list of active folders.                                                                                                     
	 *                                                                                                                
	 * @param folderName   Name of the folder.                                                                                               
	 * @param callback     The AsyncCallback delegate.
	 * @param state        State of the object.                                                                    
	 * @return An IAsyncResult that references the asynchronous request
	 */
	
	public IAsyncResult beginSubscribeFolder(final String folderName, final AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(ByteStringConverter.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		SubscribeFolderAsyncResult asyncOp = new SubscribeFolderAsyncResult(session, folderName);
		return asyncOp.beginInvoke(callback, state);
	}
	
	/**
	 * Ends the asynchronous operation.                                                                               
	 *                                                                                                                
	 * @param asyncResult   An IAsyncResult that stores state information for this asynchronous operation.            
	 */
	
	public void endSubscribeFolder(IAsyncResult asyncResult)
	{
		SubscribeFolderAsyncResult asyncOp = (SubscribeFolderAsyncResult)asyncResult;
		asyncOp.endInvoke();
	}
	/**
	 * Adds the specified folder to the list of active folders.
	 *
	 * @param connection   The connection.
	 * @param folderName   Name of the folder.
	 */
	
	public void subscribeFolder(final IConnection connection, final String folderName)
	{
		IAsyncResult asyncResult = beginSubscribeFolder(connection, folderName, (AsyncCallback)null, (Object)null);
		endSubscribeFolder(asyncResult);
	}

	/**
	 * Adds the specified folder to the list of active folders.
	 *
	 * @param folderName   Name of the folder.
	 */
	
	public void subscribeFolder(final String folderName)
	{
		IAsyncResult asyncResult = beginSubscribeFolder(folderName, (AsyncCallback)null, (Object)null);
		endSubscribeFolder(asyncResult);
	}
	
	/**
	 * Undeletes the specified unique identifier message.   
	 *                                                      
	 * @param connection        The connection to use.
	 * @param uniqueId          The unique identifier.
	 * @param modificationSequence The modification sequence.
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence)
	{
		ImapSession session = (ImapSession) getConnectionPool().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
	}
	
	/**                                                                                                                
	 * Undeletes the specified unique identifier message.  					                                  
	 *                                                                                                                
	 * @param connection           The connection to use.  	                                                        
	 * @param uniqueId             The unique identifier.	                                                        
	 * @param modificationSequence The modification sequence.                                                                                         
	 * @param callback             The callback.	                                                                
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                                
	 *                                                                                                                
	 * @param connection           The connection to use.                                                             
	 * @param uniqueId             The unique identifier.                                                             
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback. 
	 * @param state                The State.
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, state);
	}

	/**
	 * Undeletes the specified message.   
	 *                                                                                                                
	 * @param connection           The connection to use.                                                             
	 * @param sequenceNumber       The sequence number.                                                               
	 * @param modificationSequence The modification sequence.                                                                                                               
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
	}

	/**
	 * Undeletes the specified message.                                                                                
	 *                                                                                                                
	 * @param connection           The connection to use.                                                             
	 * @param sequenceNumber       The sequence number.                                                               
	 * @param modificationSequence The modification sequence.                                                                                                                 
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, null);
	}

    /**
	 * Undeletes the specified message.  							                                                  
	 *                                                                                                                
	 * @param connection           The connection to use.  		                                                  
	 * @param sequenceNumber       The sequence number.	  	                                                      
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback.  	                                                                  
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, state);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                          
	 *                                                                                                                
	 * @param uniqueId             The unique identifier.                                                             
	 * @param modificationSequence The modification sequence.                                                                                                
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                             
	 *                                                                                                                
	 * @param uniqueId             The unique identifier.                                                             
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback.                                                                      
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                                       
	 *                                                                                                                
	 * @param uniqueId             The unique identifier.                                                             
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback.  	                                                                  
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, state);
	}

	/**
	 * Undeletes the specified message.                                                                                 
	 *                                                                                                                
	 * @param sequenceNumber       The sequence number.                                                               
	 * @param modificationSequence The modification sequence.                                                                                                
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
	}

	/**
	 * Undeletes the specified message.    					                                                          
	 *                                                                                                                
	 * @param sequenceNumber       The sequence number.			                                                      
	 * @param modificationSequence The modification sequence.	                                                      
	 * @param callback             The callback.	                                                                  
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, null);
	}

	/**
	 * Undeletes the specified message.  							                                                  
	 *                                                                                                                
	 * @param sequenceNumber       The sequence number.	  	                                                      
	 * @param modificationSequence The modification sequence.                                                         
	 * @param callback             The callback.  	                                                                  
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, long modificationSequence, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, callback, state);
	}

	/**
	 * Undeletes the specified unique identifier message.        					                                 
	 *                                                                                                                
	 * @param connection   The connection to use.  	        	                                                 
	 * @param uniqueId     The unique identifier.	                                                                 
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, null, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                          
	 *                                                                                                                
	 * @param connection   The connection to use.  	                                                                  
	 * @param uniqueId     The unique identifier.		                                                              
	 * @param callback     The callback. 	                                                                          
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, callback, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                                   
	 *                                                                                                                
	 * @param connection   The connection to use.                                                                     
	 * @param uniqueId     The unique identifier.                                                                     
	 * @param callback     The callback.       
	 * @param state        The State.                                                                       
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, String uniqueId, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, callback, state);
	}

	/**
	 * Undeletes the specified message.              
	 *                                                                                                                
	 * @param connection           The connection to use.                                                    
	 * @param sequenceNumber       The sequence number.                                                                                                          
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, null, null);
	}

	/**
	 * Undeletes the specified message.                                                                                                  
	 *                                                                                                                
	 * @param connection           The connection to use.                                                                       
	 * @param sequenceNumber       The sequence number.                                                                         
	 * @param callback             The callback.         
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, callback, null);
	}

	/**
	 * Undeletes the specified message.                                                                   
	 *                                                                                                                
	 * @param connection           The connection to use.
	 * @param sequenceNumber       The sequence number.
	 * @param callback             The callback.   
	 * @param state                The State.                                                                 
	 */
	
	public IAsyncResult beginUndeleteMessage(IConnection connection, int sequenceNumber, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, callback, state);
	}

	/**
	 * Undeletes the specified unique identifier message.
	 *
	 * @param uniqueId     The unique identifier.
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, null, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                                                          
	 *                                                                                                                
	 * @param uniqueId     The unique identifier.     
	 * @param callback     The callback. 		                                                                     
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, callback, null);
	}

	/**
	 * Undeletes the specified unique identifier message.                                                                   
	 *                                                                                                                
	 * @param uniqueId     The unique identifier.            
	 * @param callback     The callback.	                                                                     
	 * @param state        The State.                                                                         
	 */
	
	public IAsyncResult beginUndeleteMessage(String uniqueId, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, callback, state);
	}

	/**
	 * Undeletes the specified message.                                                                               
	 *                                                                                                                
	 * @param sequenceNumber      The sequence number.                                                                                                            
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, null, null);
	}

	/**
	 * Undeletes the specified message.                                                                        
	 *                                                                                                                
	 * @param sequenceNumber      The sequence number.                                                                  
	 * @param callback            The callback.       
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, callback, null);
	}

	/**
	 * Undeletes the specified message.                                                           
	 *                                                                                                                
	 * @param sequenceNumber      The sequence number.
	 * @param callback            The callback.
	 * @param state               The State.                                                          
	 */
	
	public IAsyncResult beginUndeleteMessage(int sequenceNumber, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		return startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, callback, state);
	}

	/**
	 * Ends the asynchronous operation.   
	 *                                                                                                                
	 * @param asyncResult   An IAsyncResult that stores state information for this asynchronous operation.                                                                                                             
	 */
	
	public void endUndeleteMessage(IAsyncResult asyncResult)
	{
		endChangeMessageFlags(asyncResult);
	}

	/**
	 * Undeletes the specified message.
	 *
	 * @param connection  The connection to use.
	 * @param sequenceNumber The sequence number.
	 */
	
	public void undeleteMessage(IConnection connection, int sequenceNumber)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		IAsyncResult asyncResult = startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified unique identifier message.        					                                  
	 *                                                                                                                
	 * @param connection   The connection to use.  	                                                              
	 * @param uniqueId     The unique identifier.
	 */
	
	public void undeleteMessage(IConnection connection, String uniqueId)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		IAsyncResult asyncResult = beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified message.
	 *
	 * @param sequenceNumber  The sequence number.
	 */
	
	public void undeleteMessage(int sequenceNumber)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		IAsyncResult asyncResult = startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, 0, null, null);
		endUndeleteMessage(asyncResult);
	}

    /**
	 * Undeletes the specified message. 
	 *
	 * @param uniqueId  The unique identifier.
	 */
	
	public void undeleteMessage(String uniqueId)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		IAsyncResult asyncResult = beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, 0, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified message.
	 *
	 * @param connection           The connection to use.
	 * @param sequenceNumber       The sequence number.
	 * @param modificationSequence The modification sequence.
	 */
	
	public void undeleteMessage(IConnection connection, int sequenceNumber, long modificationSequence)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		IAsyncResult asyncResult = startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified message.           					                                                  
	 *                                                                                                                
	 * @param connection           The connection to use.  	                                                      
	 * @param uniqueId             The unique identifier	                                                          
	 * @param modificationSequence The modification sequence.                                                             
	 */
	
	public void undeleteMessage(IConnection connection, String uniqueId, long modificationSequence)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		IAsyncResult asyncResult = beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
		endUndeleteMessage(asyncResult);
	}

    /**
	 * Undeletes the specified message.                                                             
	 *                                                                                                                
	 * @param sequenceNumber       The sequence number. 	                                                          
	 * @param modificationSequence The modification sequence.  	                                                  
	 */
	
	public void undeleteMessage(int sequenceNumber, long modificationSequence)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		IAsyncResult asyncResult = startChangeMessageFlags(session, sequenceNumber, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
		endUndeleteMessage(asyncResult);
	}

	/**
	 * Undeletes the specified message.                                                                        
	 *                                                                                                                
	 * @param uniqueId             The unique identifier.	                                                      
	 * @param modificationSequence The modification sequence. 	                                                  
	 */
	
	public void undeleteMessage(String uniqueId, long modificationSequence)
	{
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		IAsyncResult asyncResult = beginChangeMessageFlagsForUid(session, uniqueId, ImapMessageFlags.getDeleted(), 1, modificationSequence, null, null);
		endUndeleteMessage(asyncResult);
	}
	
	/**
	 * Closes this selected folder.
	 *
	 * @param connection     The connection to use.
	 * @param doNotExpunge   If set to <c>true</c> - does not expunge.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge)
	{
		return beginUnselectFolder(connection, doNotExpunge, null, null);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection   The connection to use.
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 * @param callback     The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback)
	{
		return beginUnselectFolder(connection, doNotExpunge, callback, null);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection   The connection to use.
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 * @param callback     The callback.
	 * @param state        State of the object.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection, boolean doNotExpunge, AsyncCallback callback, Object state)
	{
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		return beginUnselectFolderInternal(session, doNotExpunge, callback, state);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(boolean doNotExpunge)
	{
		return beginUnselectFolder((IConnection)null, doNotExpunge, null, null);
	}
	
	/**
	 * Closes this selected folder.
	 *
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 * @param callback     The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback)
	{
		return beginUnselectFolder((IConnection)null, doNotExpunge, callback, null);
	}
	
	public IAsyncResult beginUnselectFolder(boolean doNotExpunge, AsyncCallback callback, Object state)
	{
		return beginUnselectFolder((IConnection)null, doNotExpunge, callback, state);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection The connection to use.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection)
	{
		return beginUnselectFolder(connection, false, null, null);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection The connection to use.
	 * @param callback   The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback)
	{
		return beginUnselectFolder(connection, false, callback, null);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @param connection The connection to use.
	 * @param callback   The callback.
	 * @param state      State of the object.
	 * @return The IAsyncResult.
	 */
		
	public IAsyncResult beginUnselectFolder(IConnection connection, AsyncCallback callback, Object state)
	{
		return beginUnselectFolder(connection, false, callback, state);
	}
	/**
	 * Closes this selected folder.
	 *
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder()
	{
		return beginUnselectFolder((IConnection)null, false, null, null);
	}
	
	/**
	 * Closes this selected folder.
	 *
	 * @param callback   The callback.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(AsyncCallback callback)
	{
		return beginUnselectFolder((IConnection)null, false, callback, null);
	}
	
	/**
	 * Closes this selected folder.
	 *
	 * @param callback   The callback.
	 * @param state      State of the object.
	 * @return The IAsyncResult.
	 */
	
	public IAsyncResult beginUnselectFolder(AsyncCallback callback, Object state)
	{
		return beginUnselectFolder((IConnection)null, false, callback, state);
	}
	
	private IAsyncResult beginUnselectFolderInternal(ImapSession session, boolean doNotExpunge, AsyncCallback callback, Object state)
	{
		ImapAsyncOperation2 asyncOp = doNotExpunge ?
			(ImapAsyncOperation2)new UnselectFolderWithoutExpungeResult(session) :
			(ImapAsyncOperation2)new UnselectFolderWithExpungeResult(session);

		return asyncOp.beginInvoke(callback, state);
	}

	/**
	 * Ends the asynchronous operation.
	 *
	 * @param asyncResult An IAsyncResult that stores state information for this asynchronous operation.
	 */
	
	public void endUnselectFolder(IAsyncResult asyncResult)
	{
		ImapAsyncOperation2 asyncOp = null;
		if (TypeHelper.isInstanceOf(asyncResult, UnselectFolderWithoutExpungeResult.class))
		{
			asyncOp = (UnselectFolderWithoutExpungeResult)asyncResult;
		}
		else if (TypeHelper.isInstanceOf(asyncResult, UnselectFolderWithExpungeResult.class))
		{
			asyncOp = (UnselectFolderWithExpungeResult)asyncResult;
		}
		else
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		asyncOp.endInvoke();
	}
	
	/**
	 * Closes this selected folder. If doNotExpunge is set to false - messages with the Deleted flag set will be deleted without prompt.
	 *
	 * @param connection The connection to use.
	 */
	
	public void unselectFolder(IConnection connection)
	{
		IAsyncResult asyncResult = beginUnselectFolder(connection, null, null);
		endUnselectFolder(asyncResult);
	}
	/**
	 * Closes this selected folder. If doNotExpunge is set to false - messages with the Deleted flag set will be deleted without prompt.
	 */
	
	public void unselectFolder()
	{
		IAsyncResult asyncResult = beginUnselectFolder(null, null, null);
		endUnselectFolder(asyncResult);
	}
	
	/**
	 * Closes this selected folder. If doNotExpunge is set to false - messages with the Deleted flag set will be deleted without prompt.
	 *
	 * @param connection   The connection to use.
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 */
	
	public void unselectFolder(IConnection connection, boolean doNotExpunge)
	{
		IAsyncResult asyncResult = beginUnselectFolder(connection, doNotExpunge, null, null);
		endUnselectFolder(asyncResult);
	}
	
	/**
	 * Closes this selected folder. If doNotExpunge is set to false - messages with the Deleted flag set will be deleted without prompt.
	 *
	 * @param doNotExpunge If set to <c>true</c> - does not expunge.
	 */
	
	public void unselectFolder(boolean doNotExpunge)
	{
		IAsyncResult asyncResult = beginUnselectFolder((IConnection)null, doNotExpunge, null, null);
		endUnselectFolder(asyncResult);
	}
	
	/**                                                                                                                
	 * Unsubscribes the specified folder.         
	 *                                                                                                                
	 * @param connection   The connection. 		                                                                 
	 * @param folderName   Name of the folder.   		                                                             
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName)
	{
		return beginUnsubscribeFolder(connection, folderName, null, null);
	}

	/**
	 * Unsubscribes the specified folder.    
	 *  
	 * @param connection   The connection.                                                            
	 * @param folderName   Name of the folder.                                                       
	 * @param callback     The callback.         
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback)
	{
		return beginUnsubscribeFolder(connection, folderName, callback, null);
	}

	/**
	 * Unsubscribes the specified folder.                                                                             
	 *                                                                                                                
	 * @param connection   The connection.	                                                                      
	 * @param folderName   Name of the folder. 	                                                                  
	 * @param callback     The callback.    
	 * @param state        State of the object. 		
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(IConnection connection, String folderName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(ByteStringConverter.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)getConnectionPool().getSession(connection);
		UnsubscribeFolderAsyncResult asyncOp = new UnsubscribeFolderAsyncResult(session, folderName);
		return asyncOp.beginInvoke(callback, state);
	}

	/**
	 * Unsubscribes the specified folder.                                                                             
	 *                                                                                                                
	 * @param folderName   Name of the folder.                                                                        
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(String folderName)
	{
		return beginUnsubscribeFolder(folderName, null, null);
	}

	/**
	 * Unsubscribes the specified folder.                                                                             
	 *                                                                                                                
	 * @param folderName   Name of the folder.                                                                                            
	 * @param callback     The callback.                                                                              
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback)
	{
		return beginUnsubscribeFolder(folderName, callback, null);
	}

	/**
	 * Unsubscribes the specified folder.                                                                    
	 *                                                                                                                
	 * @param folderName  Name of the folder.                                                                 
	 * @param callback    The callback.                                                                 
	 * @param state       State of the object.                            
	 * @return An IAsyncResult that references the asynchronous request.
	 */
	
	public IAsyncResult beginUnsubscribeFolder(String folderName, AsyncCallback callback, Object state)
	{
		if (StringHelper.isNullOrEmpty(folderName))
		{
			throw new ArgumentException(ByteStringConverter.decode(new byte[]{}));
		}
		ImapSession session = (ImapSession)getConnectionPool().getDefaultSession();
		UnsubscribeFolderAsyncResult asyncOp = new UnsubscribeFolderAsyncResult(session, folderName);
		return asyncOp.beginInvoke(callback, state);
	}
	
	/**
	 * Ends the asynchronous operation.  
	 *                                                                                                                
	 * @param asyncResult  An IAsyncResult that stores state information for this asynchronous operation.             
	 */
	
	public void endUnsubscribeFolder(IAsyncResult asyncResult)
	{
		UnsubscribeFolderAsyncResult asyncOp = (UnsubscribeFolderAsyncResult)asyncResult;
		asyncOp.endInvoke();
	}
	/**
	 * Unsubscribes the specified folder.
	 *
	 * @param connection   The connection.
	 * @param folderName   Name of the folder.
	 */
	
	public void unsubscribeFolder(IConnection connection, String folderName)
	{
		IAsyncResult asyncResult = beginUnsubscribeFolder(connection, folderName, (AsyncCallback)null, (Object)null);
		endUnsubscribeFolder(asyncResult);
	}

	/**
	 * Unsubscribes the specified folder.
	 *
	 * @param folderName   Name of the folder.
	 */
	
	public void unsubscribeFolder(String folderName)
	{
		IAsyncResult asyncResult = beginUnsubscribeFolder(folderName, (AsyncCallback)null, (Object)null);
		endUnsubscribeFolder(asyncResult);
	}

}
