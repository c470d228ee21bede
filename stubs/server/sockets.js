// Stands in for the app's server: Socket.IO (engine path /api/v1/sock, handshake auth {token}).
// /chat: joinChat, sendMessage -> newMessage, dialogMessages -> messages, newChatUser, leaveChat.
// /video: joinRoom -> newUser (createOffer true for the peer already in the room), relaySdp ->
// sessionDescription, relayIce -> iceCandidate, leaveRoom -> leftRoom. A room is a session id;
// only its client and psych may join.
'use strict';
const {Server} = require('socket.io');
const {newId} = require('./store');

module.exports = function attachSockets(httpServer, store) {
  const io = new Server(httpServer, {path: '/api/v1/sock'});

  const auth = (socket, next) => {
    const acc = store.byToken(socket.handshake.auth && socket.handshake.auth.token);
    if (!acc) return next(new Error('UNAUTHORIZED'));
    socket.data.acc = acc;
    next();
  };
  // Sockets in a room, and the session behind it if the socket's account takes part in it.
  const inRoom = (nsp, room) => [...(nsp.adapter.rooms.get(room) || [])].map(id => nsp.sockets.get(id)).filter(Boolean);
  const sessionOf = (socket, room) => {
    const s = store.sessions.get(room);
    const id = socket.data.acc._id;
    return s && (s.client === id || s.psych === id) ? s : null;
  };
  const userOf = socket => store.socketUser(socket.data.acc);

  const chat = io.of('/chat').use(auth);
  chat.on('connection', socket => {
    const leave = () => {
      const room = socket.data.room;
      if (!room) return;
      socket.leave(room);
      socket.data.room = null;
      socket.to(room).emit('leftChat', {user: userOf(socket)});
    };
    socket.on('joinChat', arg => {
      const room = arg && arg.room;
      if (!sessionOf(socket, room)) return socket.emit('chatError', {message: 'SESSION_NOT_FOUND'});
      if (socket.data.room !== room) leave();
      socket.join(room);
      socket.data.room = room;
      const users = new Map(inRoom(chat, room).map(s => [s.data.acc._id, userOf(s)]));
      chat.to(room).emit('newChatUser', {users: [...users.values()]});
    });
    socket.on('sendMessage', arg => {
      const s = socket.data.room && sessionOf(socket, socket.data.room);
      if (!s) return socket.emit('chatError', {message: 'SESSION_NOT_FOUND'});
      const msg = {_id: newId(), owner: socket.data.acc._id, text: String((arg && arg.message) || ''),
        images: Array.isArray(arg && arg.files) ? arg.files.map(String) : []};
      s.messages.push(msg);
      chat.to(s._id).emit('newMessage', {message: store.message(msg)});
    });
    socket.on('dialogMessages', () => {
      const s = socket.data.room && sessionOf(socket, socket.data.room);
      if (!s) return socket.emit('chatError', {message: 'SESSION_NOT_FOUND'});
      socket.emit('messages', {messages: s.messages.map(m => store.message(m))});
    });
    socket.on('leaveChat', leave);
    socket.on('disconnect', leave);
  });

  const video = io.of('/video').use(auth);
  video.on('connection', socket => {
    const leave = () => {
      const room = socket.data.room;
      if (!room) return;
      socket.leave(room);
      socket.data.room = null;
      socket.to(room).emit('leftRoom', {user: userOf(socket)});
    };
    // Sockets of the given user in this socket's room.
    const peers = id => inRoom(video, socket.data.room).filter(s => s !== socket && s.data.acc._id === id);
    socket.on('joinRoom', arg => {
      const room = arg && arg.room;
      if (!sessionOf(socket, room)) return socket.emit('roomError', {message: 'SESSION_NOT_FOUND'});
      if (socket.data.room !== room) leave();
      const id = socket.data.acc._id;
      // An earlier socket of the same user (a reconnect) gives way to this one.
      inRoom(video, room).filter(s => s.data.acc._id === id).forEach(s => { s.leave(room); s.data.room = null; });
      const other = inRoom(video, room)[0];
      socket.join(room);
      socket.data.room = room;
      if (other) {
        other.emit('newUser', {user: userOf(socket), createOffer: true});
        socket.emit('newUser', {user: userOf(other), createOffer: false});
      }
    });
    socket.on('relaySdp', arg => {
      if (!arg || !arg.user) return;
      peers(arg.user._id).forEach(s => s.emit('sessionDescription', {description: arg.description, user: userOf(socket)}));
    });
    socket.on('relayIce', arg => {
      if (!arg || !arg.user) return;
      peers(arg.user._id).forEach(s => s.emit('iceCandidate', {candidate: arg.candidate, user: userOf(socket)}));
    });
    socket.on('leaveRoom', leave);
    socket.on('disconnect', leave);
  });
  return io;
};
