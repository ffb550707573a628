/*
 * Desktop Swing tool that loads an Outlook PST file with Aspose.Email, shows its folder tree, and
 * converts messages into mboxrd files. Choosing a PST stores its path in fullPathx, and LoadPST
 * rebuilds the tree through createChildren. The Browse button sets outputLocation. Convert then
 * starts a worker thread that opens the PST into the shared pst field and walks it with
 * CrawlFolder, which calls ExtractMBox for each folder. In "single" mode every folder writes into
 * one shared writerSingle file. In "multiple" mode each folder gets its own file in a mirrored
 * directory tree, capped at ten messages per folder. The isHasMessage flag is shared between
 * CheckMessageCount and its callers, so callers reset it before each check.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.FolderInfoCollection;
import com.aspose.email.License;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.MessageInfo;
import com.aspose.email.MessageInfoCollection;
import com.aspose.email.PersonalStorage;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class MBoxMainFileTrial {

	//Declarations
	public JFrame frameSecond;
	private JTextField txtOutputLocation;
	/**
	 * Top node of the displayed folder tree; LoadPST adds under it without clearing, so every
	 * caller removes its children first.
	 */
	private DefaultMutableTreeNode root;
	private DefaultTreeModel treeModel;
	
	JLabel lblCounter = new JLabel("");
	JTree treeView=new JTree();
	 JScrollPane scrollPane = new JScrollPane();
	JButton btnAddPST =null;
	JProgressBar progressBar= new JProgressBar();
	/**
	 * One output file shared by all folders in "single" mode; opened at the start of a conversion
	 * and disposed after the crawl.
	 */
	MboxrdStorageWriter writerSingle; 
	JRadioButton rdSingle=null;
	JRadioButton rdMultiple=null;
	
	Integer incrMap=0;
	/**
	 * Set to "single" or "multiple" at the start of each conversion and read by ExtractMBox to
	 * choose between writerSingle and a per-folder writer.
	 */
	String MType="";
	
	

	public static void main(String[] args) 
	{
		// The window is built on the event dispatch thread, where Swing expects components to be
		// created.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					MBoxMainFileTrial window = new MBoxMainFileTrial();
					window.frameSecond.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	public MBoxMainFileTrial() 
	{
		initialize();
	}

	private void initialize()
	{
		try {

			// License errors are printed and construction carries on, so the window opens whatever
			// the license state.
			encryptDecryptLic();
		} catch (Exception e2) {

			e2.printStackTrace();
		}
		
	
		frameSecond = new JFrame();
		frameSecond.setTitle("Acme PST to MBOX Converter for MAC - Trial Version");
		frameSecond.setType(Window.Type.POPUP);
		frameSecond.setBounds(100, 100, 745, 622);
		// Closing the window ends the JVM, including any conversion thread still running.
		frameSecond.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout, every component below is placed by absolute setBounds coordinates,
		// so moving one means adjusting its neighbours by hand.
		frameSecond.getContentPane().setLayout(null);

		frameSecond.getContentPane().setLayout(null);
		frameSecond.setLocationRelativeTo(null);
		try {
			
		
			// Images are resolved against the working directory; if one is missing, ImageIO.read
			// throws and control jumps to the outer catch, so every component after that point is
			// never added.
			File logo1 = new File("banner.png");
			 BufferedImage myPicture1=ImageIO.read(new File(logo1.getAbsolutePath()));
			 ImageIcon imageIcon = new ImageIcon(myPicture1);
			 Image image = imageIcon.getImage(); // transform it 
			 Image newimg = image.getScaledInstance(740, 70,  java.awt.Image.SCALE_SMOOTH); // scale it the smooth way  
			 imageIcon = new ImageIcon(newimg);  // transform it back
			 JLabel lblBanner=new JLabel(imageIcon);
			 lblBanner.setBounds(2, 6, 740, 70);
			 frameSecond.getContentPane().add(lblBanner);
			
			 
			 JPanel panel = new JPanel();
			 panel.setBorder(null);
			 panel.setBounds(2, 80, 737, 43);
			 frameSecond.getContentPane().add(panel);
			 panel.setLayout(null);
			 JLabel lblNewLabel = new JLabel("Click the following button to select PST");
				lblNewLabel.setBounds(77, 11, 323, 16);
				panel.add(lblNewLabel);
				
				{
					try {
						File logo5 = new File("add.png");
						BufferedImage myPicture5=ImageIO.read(new File(logo5.getAbsolutePath()));
						btnAddPST = new JButton(new ImageIcon(myPicture5));
						
						btnAddPST.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								try {
									
									// The tree is cleared before choosing a file so a second PST
									// does not append its folders to the first one's.
									root.removeAllChildren();
									treeModel.reload(root);
							
									
									
									
								} catch (Exception e2) {
									e2.printStackTrace();
								}
								
								FileDialog fd = new FileDialog(frameSecond, "Test", FileDialog.LOAD);
			                    fd.setVisible(true);
			                    // The modal dialog blocks in setVisible, and getFile returns null
			                    // when the user cancels, which leaves the previous selection in
			                    // place.
			                    if (fd.getFile()!=null) {
			                        String fullPath = fd.getDirectory() + fd.getFile();
			                        // Both LoadPST and the Convert thread open whatever path is
			                        // stored here, so choosing a new file also changes what gets
			                        // converted.
			                        fullPathx=fullPath;
			                        LoadPST();
			                        
			                       
			                        
			                    
			                        
			                    }
			                    
			                    
								
								
							}
						});
						
						btnAddPST.setText("Add PST");
						btnAddPST.setBounds(613, 6, 117, 29);
						panel.add(btnAddPST);
					} catch (Exception e3) {
						e3.printStackTrace();
					}
				}
				
				File logo2 = new File("1.png");
				BufferedImage myPicture2=ImageIO.read(new File(logo2.getAbsolutePath()));
				JLabel lblOne=new JLabel(new ImageIcon(myPicture2));
				lblOne.setBounds(22, 6, 37, 32);
				panel.add(lblOne);
				
				JPanel panel_1 = new JPanel();
				panel_1.setBorder(null);
				panel_1.setBounds(2, 347, 737, 43);
				frameSecond.getContentPane().add(panel_1);
				panel_1.setLayout(null);
				
				JLabel lblNewLabel_1 = new JLabel("Check/Uncheck Ignore Empty Folders");
				lblNewLabel_1.setBounds(71, 12, 260, 16);
				panel_1.add(lblNewLabel_1);
				
				JCheckBox chkIgnoreEmpty = new JCheckBox("Ignore Empty Folders");
				
				chkIgnoreEmpty.addItemListener(new ItemListener() {
					public void itemStateChanged(ItemEvent e) {
						try {
							root.removeAllChildren();
							treeModel.reload(root);
							
						} catch (Exception e2) {
							e2.printStackTrace();
						}
						
						try
						{
						
							// The same flag also makes ExtractMBox skip folders with no messages
							// in "multiple" mode, so the checkbox changes the output as well as
							// the display; the PST is re-read from disk on each toggle.
							isEmptySelected = chkIgnoreEmpty.isSelected();
							LoadPST();
						}
						catch (Exception e1) 
						{
							
							e1.printStackTrace();
						}
					}
				});
		
				chkIgnoreEmpty.setBounds(564, 8, 165, 23);
				panel_1.add(chkIgnoreEmpty);
				
				File logo3 = new File("2.png");
				BufferedImage myPicture3=ImageIO.read(new File(logo3.getAbsolutePath()));
				JLabel lblTwo=new JLabel(new ImageIcon(myPicture3));
				lblTwo.setBounds(22, 6, 37, 32);
				panel_1.add(lblTwo);
	
				scrollPane.setSize(736, 213);
				scrollPane.setLocation(3, 131);
				frameSecond.getContentPane().add(scrollPane);
				
			// root and treeModel must exist before any listener fires, because both listeners call
			// root.removeAllChildren.
			root = new DefaultMutableTreeNode("Root Folder");
			treeModel=new DefaultTreeModel(root);
					
				
						
					treeView = new JTree();
					treeView.setModel(new DefaultTreeModel(
						new DefaultMutableTreeNode("Pst File") {
							
						}
					));
					treeView.setEditable(true);
					treeView.setShowsRootHandles(true);
					treeView.setVisibleRowCount(2000);
					treeView.setExpandsSelectedPaths(true);
					// This replaces the placeholder model set just above, so the tree shows root
					// and whatever LoadPST adds to it.
					treeView.setModel(treeModel);
				scrollPane.setViewportView(treeView);
				
            
				JPanel panel_3 = new JPanel();
				panel_3.setBorder(null);
				panel_3.setBounds(2, 441, 737, 43);
				frameSecond.getContentPane().add(panel_3);
				panel_3.setLayout(null);
				
				File logo7 = new File("3.png");
				BufferedImage myPicture7=ImageIO.read(new File(logo7.getAbsolutePath()));
				
				File logo11 = new File("4.png");
				BufferedImage myPicture11=ImageIO.read(new File(logo11.getAbsolutePath()));
				JLabel lblFour=new JLabel(new ImageIcon(myPicture11));
				lblFour.setBounds(22, 6, 37, 32);
				panel_3.add(lblFour);
				
				JLabel lblChooseDestinationFormat = new JLabel("Choose Destination path");
				lblChooseDestinationFormat.setBounds(71, 14, 171, 16);
				panel_3.add(lblChooseDestinationFormat);
				
				txtOutputLocation = new JTextField();
				txtOutputLocation.setBounds(256, 9, 357, 26);
				panel_3.add(txtOutputLocation);
				txtOutputLocation.setColumns(10);
				
				File logo8 = new File("browse.png");
				BufferedImage myPicture8=ImageIO.read(new File(logo8.getAbsolutePath()));
				JButton btnBrowse = new JButton(new ImageIcon(myPicture8));
				btnBrowse.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						
						try 
						{
							// A save dialog is used as a folder picker: only the directory is kept
							// and the typed file name is thrown away, but a name must be entered
							// or getFile returns null and nothing is stored.
							FileDialog fd = new FileDialog(frameSecond, "Test", FileDialog.SAVE);
		                    fd.setVisible(true);
		                    if (fd.getFile()!=null) {
		                        String fullPath = fd.getDirectory();
		                        // outputLocation is set only here; text typed straight into the
		                        // field is never read.
		                        outputLocation=fullPath;
		                        txtOutputLocation.setText(outputLocation);
		                    }
						} 
						catch (Exception e1) 
						{
							e1.printStackTrace();
						}
						
						
						
					}
				});
				btnBrowse.setText("Browse");
				btnBrowse.setBounds(613, 9, 117, 29);
				panel_3.add(btnBrowse);
				
			
				// With a maximum of 3 and ExtractMBox cycling pVal through 0 to 3, the bar works
				// as an activity indicator, not a percentage.
				progressBar.setMaximum(3);
            	progressBar.setForeground(Color.MAGENTA);
            	progressBar.setBackground(Color.YELLOW);
				progressBar.setBounds(65, 495, 623, 20);
				frameSecond.getContentPane().add(progressBar);
				
				File logo9 = new File("convert.png");
				 BufferedImage myPicture9=ImageIO.read(new File(logo9.getAbsolutePath()));
				JButton btnConvert = new JButton(new ImageIcon(myPicture9));
				btnConvert.addActionListener(new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) 
					{
						
						// Conversion runs on its own thread so the window stays responsive while
						// messages are written.
						new Thread()                    
	                    {
	                      public void run()
	                     { 
	                    	  
	                    	  try {
								lblCounter.setText("Processing...please wait...");
								// Counters are reset per run: incrYY numbers messages in the
								// status text and incrx numbers the per-folder files.
								incrYY=1;
								incrx=1;
								// pst stays open for the whole crawl because ExtractMBox extracts
								// each message through it; it is disposed only after CrawlFolder
								// returns.
								pst=PersonalStorage.fromFile(fullPathx);
								
								if (rdSingle.isSelected()) 
									MType="single"; 
								else 
									MType="multiple";
								 
								if (MType=="single") 
								{
									
									try { 
										
										 Date date = new Date() ;  
										 SimpleDateFormat formatter = new SimpleDateFormat("dd_MM_yy_HH_mm") ;  
										 
										 String strDate= formatter.format(date);
										 // The name is built from day_month_year_hour_minute, so
										 // two runs in the same minute produce the same name and
										 // the second truncates the first file.
										 FileOutputStream writeStream = new FileOutputStream(outputLocation + "//single_" + strDate+".mbox");  
										 
										writerSingle = new MboxrdStorageWriter(writeStream, false); 
										
										
										
									} catch (FileNotFoundException e1) {
										e1.printStackTrace();
									}
								}
								
								
								FolderInfo info = pst.getRootFolder();
								// The root's display name is stored so ExtractMBox can strip it
								// from each folder's full path when building relative directories.
								RootFolder=info.getDisplayName();
								CrawlFolder(info);
								pst.dispose();
								 lblCounter.setText("All messages processed.");
								 progressBar.setValue(progressBar.getMaximum());
								
								
								try {
									 if (MType=="single") 
									 {
										 // writerSingle is disposed after the crawl to finish the
										 // shared file.
										 writerSingle.dispose();
									 }
								} catch (Exception e2) {
									e2.printStackTrace();
								}
								
		                    	  // This notice matches ExtractMBox, which takes at most ten
		                    	  // messages from each folder.
		                    	  JOptionPane.showMessageDialog(null,"<html>As you are using trial version, so maximum 10 items per folder will get extracted. <br />Click on Buy Now to purchase the full version.</html>");
		                    	
		                    	
								} catch (HeadlessException e1) {
	
									e1.printStackTrace();
								}
	                        
	                    	
	                        }
	                    }.start();
						
						
						
					}
				});
				btnConvert.setBounds(317, 554, 100, 33);
				frameSecond.getContentPane().add(btnConvert);
				
				File logo10 = new File("support.png");
				BufferedImage myPicture10=ImageIO.read(new File(logo10.getAbsolutePath()));
				
				lblCounter.setForeground(new Color(0, 128, 0));
				lblCounter.setFont(new java.awt.Font("Lucida Grande", Font.BOLD, 15));
				lblCounter.setHorizontalAlignment(SwingConstants.CENTER);
				lblCounter.setBounds(16, 521, 703, 27);
				frameSecond.getContentPane().add(lblCounter);
				JButton button = new JButton(new ImageIcon(myPicture10));
				button.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) 
					{
						
							try 
							{
								Desktop.getDesktop().browse(new URL("https://www.acme.example/support/").toURI());
							} 
							catch (MalformedURLException e1) {
								e1.printStackTrace();
							} catch (IOException e1) {
								e1.printStackTrace();
							} catch (URISyntaxException e1) {
								e1.printStackTrace();
							}
						
						
					}
				});
				button.setBounds(700, 555, 32, 32);
				frameSecond.getContentPane().add(button);
				
				JPanel panel_2 = new JPanel();
				panel_2.setLayout(null);
				panel_2.setBorder(null);
				panel_2.setBounds(3, 395, 737, 43);
				frameSecond.getContentPane().add(panel_2);
				
				JLabel lblThree=new JLabel(new ImageIcon(myPicture7));
				lblThree.setBounds(22, 6, 37, 32);
				panel_2.add(lblThree);
				
				JLabel label_1 = new JLabel("Choose the Output format");
				label_1.setBounds(71, 13, 174, 16);
				panel_2.add(label_1);
				
				rdMultiple = new JRadioButton("Multiple [Folder Wise]");
				rdMultiple.setBounds(560, 6, 167, 23);
				panel_2.add(rdMultiple);
				
				
				rdSingle = new JRadioButton("Single");
				rdSingle.setFont(new java.awt.Font("Lucida Grande", Font.PLAIN, 11));
				rdSingle.setSelected(true);
				rdSingle.setBounds(491, 6, 64, 23);
				panel_2.add(rdSingle);
				
				// Required To be in the Group
					ButtonGroup bGroup = new ButtonGroup();  
					bGroup.add(rdSingle);
					bGroup.add(rdMultiple);
					
					File logo12 = new File("buy-now.png");
					BufferedImage myPicture12=ImageIO.read(new File(logo12.getAbsolutePath()));
					JButton btnBuyNow = new JButton(new ImageIcon(myPicture12));
					btnBuyNow.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							
							try 
							{
								Desktop.getDesktop().browse(new URL("https://www.acme.example/pst-to-mbox-converter-for-mac/").toURI());
							} 
							catch (MalformedURLException e1) {
								e1.printStackTrace();
							} catch (IOException e1) {
								e1.printStackTrace();
							} catch (URISyntaxException e1) {
								e1.printStackTrace();
							}
							
						}
					});
					btnBuyNow.setText("Buy Now");
					btnBuyNow.setBounds(570, 549, 117, 43);
					frameSecond.getContentPane().add(btnBuyNow);
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		
		

		
		
		

		
	}
TreePath lastNode=null;
boolean isEmptySelected=false;
private String fullPathx="";
	private void LoadPST()
	{
		// A fresh storage object is opened and disposed within this call, separate from the one
		// the conversion thread uses.
		PersonalStorage myPst = PersonalStorage.fromFile(fullPathx);
		
		createChildren(myPst.getRootFolder(),root);
		
		myPst.dispose();
		
		// Expansion runs after all nodes are added so every level becomes visible.
		expandAllNodes(treeView, 0, treeView.getRowCount());
		
		

	}
	/**
	 * Builds tree nodes depth-first, labelling folders that hold items with their count, e.g.
	 * "Inbox [12]". When empty folders are ignored, a folder with no own items is attached only if
	 * some descendant has items.
	 */
	private void createChildren(FolderInfo fileRoot,DefaultMutableTreeNode node)
	{
		try 
		{
			FolderInfoCollection coll= fileRoot.getSubFolders();
			if (coll==null) 
				return;
			 
		   for (FolderInfo myfolder : coll)
		    {
		        
		       		DefaultMutableTreeNode childNode=null;
		       		
		       		if (myfolder.getContentCount()>0)
		       			childNode =new DefaultMutableTreeNode(myfolder.getDisplayName() + " [" + myfolder.getContentCount() + "]");
		       		else
		       		 childNode =new DefaultMutableTreeNode(myfolder.getDisplayName());
		       		
		     
		       		if (isEmptySelected)
		       		{
		       			if (myfolder.getContentCount()>0)
		       					node.add(childNode);
		       			else
		       			{
		       				if (myfolder.hasSubFolders())
		       				{
		       					// CheckMessageCount reports through this shared field and only
		       					// ever sets it to true, so it must be reset before each check.
		       					isHasMessage=false;
		       					CheckMessageCount(myfolder);
		       					if (isHasMessage)
		       								node.add(childNode);
		       				}
		       			}
		       		}
		       		else
		       		{
		       		node.add(childNode);
		       		}
		       		
		        // Recursion runs even for a node that was not attached, so its subtree is built
		        // into a detached node that never appears.
		        if (myfolder.hasSubFolders())
		           createChildren(myfolder, childNode);
		    }
		    
		   
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	    
	}
	boolean isHasMessage=false;
	/**
	 * Depth-first search that sets isHasMessage when any descendant folder holds items; it only
	 * descends into folders with no own items, since a folder with items already settles the
	 * answer.
	 */
	private void CheckMessageCount(FolderInfo myfolder)
	{
		try 
		{
			for (FolderInfo onlyfolder: myfolder.getSubFolders())
			{
				if (onlyfolder.getContentCount()>0)
				{
			
					isHasMessage=true;
				}
				else
				{
					if (onlyfolder.hasSubFolders())
						CheckMessageCount(onlyfolder);
				}
			}
			
		} 
		catch (Exception e) 
		{	
			e.printStackTrace();
		}
	}
	private String RootFolder="";
	private String outputLocation;
	PersonalStorage pst=null;
	Integer incrYY=1;
	Integer pVal=0;
	
	
	/**
	 * Pre-order walk: a folder's own messages are written before its subfolders are visited, which
	 * lets ExtractMBox create a parent directory before any child's. An exception while listing
	 * subfolders skips that folder's remaining subtree.
	 */
	private void CrawlFolder(FolderInfo fInfo)
	{
		 
		try {
			
			ExtractMBox(fInfo);
			
			for (FolderInfo fSubFolder : fInfo.getSubFolders()) 
			{
				CrawlFolder(fSubFolder);
			}
			
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Expanding a row reveals its children as new rows, so the row count grows; the recursive call
	 * expands just the newly added range until the count stops changing. Example: 3 rows expanded
	 * give 8, so the next call covers rows 3 to 7.
	 */
	private void expandAllNodes(JTree tree, int startingIndex, int rowCount)
	{

	    for(int i=startingIndex;i<rowCount;++i){

	        tree.expandRow(i);

	    }



	    if(tree.getRowCount()!=rowCount){  

	        expandAllNodes(tree, rowCount, tree.getRowCount());

	    }

	}
	/**
	 * Reads the license file from the working directory, decodes it with encryptDecryptLicense and
	 * hands the bytes to Aspose's License; any exception is swallowed without output.
	 */
	public void encryptDecryptLic() throws Exception
	{
		try {
			
			
			File txtFilePath = new File ("EncryptedLicense.txt");
	        String encryptedFilePath = txtFilePath.getAbsolutePath();
	        String KY="KEY";
	        byte[] key=KY.getBytes();
	       //Decrypt the File
	        byte [] decryptedLicense = encryptDecryptLicense(readAllBytesFromFile(encryptedFilePath), key);
	         
	        
			InputStream licenseStream=new ByteArrayInputStream(decryptedLicense);
	
					License license = new License();
					license.setLicense(licenseStream);
					
				 if(license.isLicensed())
				  {		  
					  System.out.println("Licence is valid");
				  }
			}
		catch (Exception e) 
		{
		
		}
	}
	
	/**
	 * Each byte is XORed with the first three key bytes combined; because XOR undoes itself, the
	 * same call both encodes and decodes. The key needs at least three bytes, and any bytes after
	 * the third are ignored.
	 */
	public  byte []  encryptDecryptLicense(byte[] licBytes, byte[] key){
        byte[] output = new byte[licBytes.length];
        for(int i=0; i < licBytes.length; i++) {
            // XOR with each of the key bytes
            output[i] = (byte) (licBytes[i] ^ key[0] ^ key[1] ^ key[2]);
        }
        return output;
}	

	
	/**
	 * Reads one byte at a time into a buffer; a missing or unreadable file is printed and yields
	 * whatever was read so far, often an empty array, rather than an exception.
	 */
	public byte[] readAllBytesFromFile(String filePath) throws IOException
	{
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    try 
	    {
	        InputStream inputStream = new FileInputStream(filePath); 
	        int pos;
	        while((pos = inputStream.read()) != -1)
	        {
	            bos.write(pos);
	        }
	        inputStream.close();
	    }
	    catch (FileNotFoundException e) {
	        e.printStackTrace();
	    }
	    catch (IOException e) {
	        e.printStackTrace();
	    }
	    return bos.toByteArray();
	
	}

	Integer incrx=1;
	/**
	 * Both paths are canonicalised to resolve ".." and symbolic links before comparing, and
	 * Path.startsWith compares whole name components, so "/out2/x" is not counted as inside
	 * "/out". A canonicalisation failure returns false, which makes the caller skip the folder.
	 */
	private boolean isInsideOutputLocation(String path)
	{
		try
		{
			File base = new File(String.valueOf(outputLocation)).getCanonicalFile();
			File target = new File(path).getCanonicalFile();
			return target.toPath().startsWith(base.toPath());
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Writes up to ten messages from one folder. In "multiple" mode it first maps the folder to a
	 * directory under outputLocation and opens a per-folder file; otherwise it appends to
	 * writerSingle.
	 */
	private void ExtractMBox(FolderInfo folderInfo)
	{
		
		String dName=folderInfo.getDisplayName();
		
		MboxrdStorageWriter writer=null;
		
		if (MType=="multiple") 
		{	
			String fullPath=folderInfo.retrieveFullPath();
			String rPath=fullPath.replace(RootFolder, "");
			
			if (rPath.startsWith("/")) rPath =rPath.substring(1, rPath.length() - 1);
			
			// Example: rPath "Inbox\Sub" becomes "Inbox/Sub"; with outputLocation "/out/" the
			// joined path "/out//Inbox/Sub" is collapsed to "/out/Inbox/Sub".
			rPath=rPath.replace("\\", "/");
			String nPath=outputLocation + "/" +rPath;
			nPath=nPath.replace("//", "/");
			
			 // A folder counts as having mail if it or any descendant holds items; this decides
			 // whether it is skipped when empty folders are ignored.
			 isHasMessage=false;
			if (folderInfo.getContentCount()>0)
				isHasMessage=true;
			
			if (isHasMessage==false)
				CheckMessageCount(folderInfo);
			
			if (isEmptySelected)
			{
				if (isHasMessage==false)
					return;
				
			}
			
			if (!isInsideOutputLocation(nPath))
				return;
			
			// mkdir creates only the last directory; the parent already exists because CrawlFolder
			// visits parents first, and a parent is skipped only when no descendant has mail.
			new File(nPath).mkdir();
		
			if (folderInfo.getContentCount()>0)
			{
				// incrx runs across the whole conversion, so file names stay unique even for
				// folders with the same name, e.g. "Inbox_1.mbox" then "Inbox_2.mbox".
				String FinalFileName=nPath + "/" + dName + "_" + incrx.toString() + ".mbox";
				FinalFileName=FinalFileName.replace("//", "/");
				
				if (!isInsideOutputLocation(FinalFileName))
					return;
	
			    try {  
			    	 writer = new MboxrdStorageWriter(FinalFileName, false); 
			    	 incrx=incrx+1;
				} 
			    catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		   
		try 
		{
			// The trial cap: at most ten items are requested. A folder with none returns here, and
			// since no writer was opened for it, nothing is left open.
			int total=folderInfo.getContentCount();
			if (total>10) 
			{
				total=10;
			}
			if (total==0)
				return;
			
			MessageInfoCollection messageInfoCollection=null;
			try 
			{
				 messageInfoCollection=folderInfo.getContents(0, total);
			} 
			catch (Exception e1) 
			{
				 // If the ranged fetch fails, the full listing is used instead, and the break
				 // below still stops after ten writes.
				 messageInfoCollection = folderInfo.getContents(true);
			}
			
		 int incrxyz=0;	
		 for (MessageInfo messageInfo : messageInfoCollection) 
			 {
					   
					 
					   
					    // Uses the pst opened by the conversion thread, so this method works only
					    // while that storage is open.
					    MapiMessage message =pst.extractMessage(messageInfo);
					   
				    	try  
				    	{
						
				    		MailConversionOptions options= new MailConversionOptions();
							options.setConvertAsTnef(true);
				    		
				    		
	    				 if (MType=="multiple")
	    					 writer.writeMessage(message.toMailMessage(options));
	    				 else
	    					 writerSingle.writeMessage(message.toMailMessage(options));
				    		
						
						
						  // Status text example: the third message written reads "3 messages
						  // processed. [Inbox]".
						  lblCounter.setText( incrYY.toString() + " messages processed. [" + folderInfo.getDisplayName() + "]");
						incrYY=incrYY+1;
						// The post-increment sets 0, 1, 2, 3 in turn; once the value reaches the
						// maximum, pVal is reset to 0 so the bar starts again.
						progressBar.setValue(pVal++);
						if (progressBar.getValue()>=progressBar.getMaximum()) pVal=0;
						
						// Counts only successful writes, since a failed message jumps to the catch
						// before this line.
						incrxyz=incrxyz+1;
						
						if (incrxyz>=10)
							break;
					}
				   catch (Exception e) 
				   {
					
					e.printStackTrace();
				   }
					   
				   
					  
	    		}
			
		} catch (Exception e) {
		
				e.printStackTrace();
		}
	if (MType=="multiple")
	{
		// Closes the per-folder file opened above; in "single" mode the shared writer stays open
		// until the crawl ends.
		writer.dispose();
	}
		
		
	}
}
